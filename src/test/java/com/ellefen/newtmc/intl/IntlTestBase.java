package com.ellefen.newtmc.intl;

import org.junit.runner.RunWith;

import stub.host.HostRunner;

/** The device around each test (HostRunner starts each test as a new process of the app would). */
@RunWith(HostRunner.class)
public abstract class IntlTestBase {
}
