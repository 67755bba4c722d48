package com.ralmenix.codec;

/**
 * Stand-in for the scaling type of the native WebRTC media engine wrapper (com.ralmenix.codec).
 */
public enum IScalingType {
    SCALE_ASPECT_FIT
}
