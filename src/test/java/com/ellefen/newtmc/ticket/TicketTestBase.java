package com.ellefen.newtmc.ticket;

import org.junit.runner.RunWith;

import stub.host.HostRunner;

/** The device around each flight test (HostRunner starts each test as a new process would). */
@RunWith(HostRunner.class)
public abstract class TicketTestBase {
}
