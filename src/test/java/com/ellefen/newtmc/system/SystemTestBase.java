package com.ellefen.newtmc.system;

import org.junit.runner.RunWith;

import stub.host.HostRunner;

/** The system tests' host setup (HostRunner starts each test as a new process of the app would). */
@RunWith(HostRunner.class)
public abstract class SystemTestBase {
}
