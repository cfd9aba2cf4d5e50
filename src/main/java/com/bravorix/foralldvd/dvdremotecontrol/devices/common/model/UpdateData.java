package com.bravorix.foralldvd.dvdremotecontrol.devices.common.model;

/**
 * Held in Constant.updateData; no member of it is read yet.
 */
public class UpdateData {
}
