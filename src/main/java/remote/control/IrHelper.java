/*
 * Static helpers that turn stored IR code strings into timing arrays and send them through a
 * shared ConsumerIrManager. sendCommand is the entry point. Codes flagged "raw" are parsed as
 * microseconds and sent at CARRIER_FREQUENCY. Other codes are expanded from hex by hexToIrPattern
 * when they start with "0000", then split into a leading frequency and timings, which scaleTimings
 * converts from carrier cycles to microseconds. The static irManager has to be assigned before any
 * send, because the emitter check calls it directly. The lookup maps and key list stay empty or
 * null until initCodeMaps and initFanSpeedKeys are called.
 */
package remote.control;

import android.hardware.ConsumerIrManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IrHelper {

    public static String EXTRA_DEVICE_NAME = "send name device to controls";
    public static String EXTRA_DEVICE_NAME_EDIT = "send name device to edit activity 1";
    public static String EXTRA_BRAND = "send brand";
    /**
     * Shared by every sendCommand call; all transmissions go through this one instance.
     */
    public static ConsumerIrManager irManager;

    public static int CARRIER_FREQUENCY = 38000;
    public static ArrayList<String> commandCache = new ArrayList<>();

    public static String POWER_ON_TEXT = "Power On";
    public static String POWER_OFF_TEXT = "Power Off";

    public static String MODE_HEAT_KEY = "Heat";
    public static String MODE_COOLING_KEY = "Cooling";

    public static String FAN_AUTO_KEY = "FAN_AUTO";
    public static String FAN_LOW_KEY = "FAN_LOW";
    public static String FAN_MED_KEY = "FAN_MED";
    public static String FAN_HIGH_KEY = "FAN_HIGH";


    public static String SPEED_HIGH_TEXT = "Speed High";
    public static String SPEED_LOW_TEXT = "Speed Low";
    public static String SPEED_AUTO_TEXT = "Speed Auto";
    public static String SPEED_NORMAL_TEXT = "Speed Normal";

    public static HashMap<String, String> speedCodes = new HashMap<>();
    public static HashMap<String, String> modeCodes = new HashMap<>();

    /**
     * Null until initFanSpeedKeys runs; calling that again replaces the list rather than appending
     * to it.
     */
    public static ArrayList<String> fanSpeedKeys;

    public static String POWER_ON_KEY = "PowerOn";
    public static String POWER_OFF_KEY = "PowerOff";
    public static String POWER_OFF_LABEL_KEY = "power_off";
    public static String POWER_KEY = "Power";

    public static boolean initialized = false;


    // Converts counts of carrier cycles into microseconds
    public static int[] scaleTimings(int freq, int[] timings) {
        int[] result = new int[timings.length];
        // Integer division truncates the period. At 38000 Hz the base is 26, so a timing of 10
        // cycles becomes 260 microseconds.
        int base = 1000000 / freq;

        for (int i = 0; i < timings.length; i++) {
            result[i] = base * timings[i];
        }

        return result;
    }


    // Turns a space-separated hex code (frequency word at index 1, timings from index 4)
    // into a "frequency,timing,timing,..." string
    public static String hexToIrPattern(String pattern) {
        StringBuilder patternBuilder = new StringBuilder();
        String[] parts = pattern.split(" ");

        // The output leads with the frequency in Hz, which is the form sendCommand expects as its
        // first comma-separated value.
        patternBuilder.append(hexToFrequency(parts[1])).append(",");

        for (int i = 4; i < parts.length; i++) {
            patternBuilder.append(Integer.parseInt(parts[i], 16)).append(",");
        }

        // The result ends with a trailing comma; String.split(",") drops the empty last field, so
        // sendCommand does not see an extra timing.
        return patternBuilder.toString();
    }


    public static int[] parseIrPattern(String pattern) {
        String[] sPattern = pattern.replaceAll("\\s", "").split(",");
        int[] pat = new int[sPattern.length];
        for (int i = 0; i < sPattern.length; ++i) {
            try {
                // An entry that fails to parse is skipped and stays 0 in the result, so the array
                // always has one slot per comma-separated field.
                pat[i] = Integer.parseInt(sPattern[i]);
            } catch (NumberFormatException e) {
            }
        }
        return pat;
    }

    // Carrier frequency in Hz from the hex frequency word
    public static String hexToFrequency(String hex) {
        // Worked example: "006D" parses to 109, 0.241246 × 109 ≈ 26.296, and 1000000 / 26.296
        // truncates to 38028.
        double c = (0.241246 * Integer.parseInt(hex, 16));
        return Integer.valueOf((int) (1000000 / c)).toString();
    }


    public static boolean isIrAvailable(ConsumerIrManager irManager) {
        return irManager.hasIrEmitter();
    }


    public static void transmitIr(ConsumerIrManager irManager, int frequency, int[] pattern) {
        irManager.transmit(frequency, pattern);
    }

    public static void initCodeMaps() {
        // Repeated calls just overwrite the same keys, so this can safely run more than once.
        speedCodes.put(SPEED_LOW_TEXT, "1");
        speedCodes.put(SPEED_NORMAL_TEXT, "2");
        speedCodes.put(SPEED_HIGH_TEXT, "3");
        speedCodes.put(SPEED_AUTO_TEXT, "A");

        modeCodes.put(MODE_COOLING_KEY, "C");
        modeCodes.put(MODE_HEAT_KEY, "H");
    }

    public static JSONObject getCommandObject(JSONArray commands, int index) {
        try {
            // Each array element is expected to wrap its payload under its own index as a string
            // key, as in element 2 = {"2": {...}}. Any other shape returns null.
            return commands.getJSONObject(index).getJSONObject(String.valueOf(index));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    public static void initFanSpeedKeys() {
        fanSpeedKeys = new ArrayList<>();
        fanSpeedKeys.add(FAN_LOW_KEY);
        fanSpeedKeys.add(FAN_MED_KEY);
        fanSpeedKeys.add(FAN_HIGH_KEY);
        fanSpeedKeys.add(FAN_AUTO_KEY);
    }

    public static void sendCommand(String command, JSONObject commandObject) {
        if (commandObject.has("raw")) {
            // Raw codes are already in microseconds at the default carrier
            try {
                // Spaces and double quotes are removed before splitting, so both quoted and spaced
                // lists parse. Any parse error is caught below, and nothing is sent.
                String[] parts = command.replace(" ", "").replace("\"", "").split(",");
                int[] pattern = new int[parts.length];

                for (int j = 0; j < parts.length; j++) {
                    pattern[j] = Integer.parseInt(parts[j]);
                }

                if (isIrAvailable(irManager)) {
                    transmitIr(irManager, CARRIER_FREQUENCY, pattern);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only codes starting with "0000" go through hex expansion; any other string must
            // already be "frequency,timing,...".
            if (command.startsWith("0000")) {
                command = hexToIrPattern(command);
            }
            // First value is the frequency, the rest are timings in carrier cycles
            String[] commandParts = command.split(",");
            ArrayList<String> parts = new ArrayList<>();
            for (int j = 0; j < commandParts.length; j++) {
                if (j != 0) {
                    parts.add(commandParts[j]);
                }
            }

            // In this branch a malformed number throws NumberFormatException out to the caller,
            // since nothing here catches it.
            int freq = Integer.parseInt(commandParts[0]);
            String[] patternStrings = parts.toArray(new String[parts.size()]);
            int[] pattern = new int[patternStrings.length];
            for (int j = 0; j < patternStrings.length; j++) {
                pattern[j] = Integer.parseInt(patternStrings[j]);
            }

            // The same freq serves both to scale the timings and as the carrier passed to
            // transmit.
            pattern = scaleTimings(freq, pattern);
            if (isIrAvailable(irManager)) {
                transmitIr(irManager, freq, pattern);
            }
        }
    }
}
