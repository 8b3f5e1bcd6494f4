package com.mopub.mobileads;

/** Stand-in for the MoPub ad SDK's error codes (see MoPubView). */
public enum MoPubErrorCode {
    NO_FILL
}
