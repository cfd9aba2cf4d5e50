/*
 * Runs IrHelper.sendCommand against the recording FakeIr from TestSupport and compares what
 * reached transmit. setUp points IrHelper.irManager at the application's ConsumerIrManager, which
 * is bound to that fake. setUp also builds a JSON object with a raw key, which this test passes
 * for the raw-duration form. The converters are then checked directly on the same strings.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.*;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import remote.control.IrHelper;

/** IrHelper.sendCommand for raw, frequency+cycles and Pronto-hex commands; the converters. */
@RunWith(RobolectricTestRunner.class)
public class IrHelperTest {
    private static final TestSupport.FakeIr IR = TestSupport.IR;
    private JSONObject raw;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        IrHelper.irManager = (ConsumerIrManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONSUMER_IR_SERVICE);
        raw = new JSONObject("{\"raw\":\"x\"}");
    }

    @Test
    public void sendsEachCommandForm() {
        // With the raw object, quotes and the comma inside them are handled, and the durations go
        // out unchanged at 38000 Hz.
        IrHelper.sendCommand("\"9000, 4500\",560", raw);
        // 1000000/36000 = 27.7 truncates to 27 us per cycle.
        IrHelper.sendCommand("36000,10,20", new JSONObject());
        // For the hex form the test expects 38028 Hz and the two burst counts 343 and 171.
        IrHelper.sendCommand("0000 006D 0000 0022 0157 00AB", new JSONObject());
        assertEquals(Arrays.asList(38000, 36000, 38028), IR.frequencies);
        assertArrayEquals(new int[]{9000, 4500, 560}, IR.patterns.get(0));
        // 10 and 20 cycles at 27 us each give 270 and 540.
        assertArrayEquals(new int[]{270, 540}, IR.patterns.get(1));
        // At 38028 Hz one cycle is 1000000/38028 = 26.3, truncated to 26 us, so the bursts become
        // 26*343 and 26*171.
        assertArrayEquals(new int[]{26 * 343, 26 * 171}, IR.patterns.get(2));
    }

    @Test
    public void convertersGiveDocumentedValues() {
        assertEquals("38028", IrHelper.hexToFrequency("006D"));
        assertEquals("38028,343,171,", IrHelper.hexToIrPattern("0000 006D 0000 0022 0157 00AB"));
        // Inner spaces are dropped, so " 3 0" gives 30, and a field that is not a number, such as
        // "x", becomes 0.
        assertArrayEquals(new int[]{10, 0, 30}, IrHelper.parseIrPattern(" 10, x ,3 0"));
    }

    @Test
    public void malformedRawOrNoEmitterSendsNothing() {
        // A raw duration that cannot be parsed sends nothing, even with the emitter present.
        IrHelper.sendCommand("9000,abc", raw);
        IR.emitter = false;
        IrHelper.sendCommand("9000,4500", raw);
        IrHelper.sendCommand("36000,10,20", new JSONObject());
        // Both the malformed call and the calls without an emitter leave the recorder empty.
        assertTrue(IR.frequencies.isEmpty());
    }
}
