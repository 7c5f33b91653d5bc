package com.ellefen.newtmc.trip;

import org.junit.runner.RunWith;

import stub.host.HostRunner;

/** The trip tests' host (HostRunner starts each test as a new process of the app would). */
@RunWith(HostRunner.class)
public abstract class TripTestBase {
}
