package com.ellefen.newtmc.hotel;

import org.junit.runner.RunWith;

import stub.host.HostRunner;

/** Each hotel test runs under the host (HostRunner starts each test as a new process of the app would). */
@RunWith(HostRunner.class)
public abstract class HotelTestBase {
}
