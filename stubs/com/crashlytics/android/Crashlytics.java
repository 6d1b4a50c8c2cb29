package com.crashlytics.android;

/**
 * Stand-in for the crash-report kit: the real library is not available here, and nothing is
 * reported.
 */
public class Crashlytics {
}
