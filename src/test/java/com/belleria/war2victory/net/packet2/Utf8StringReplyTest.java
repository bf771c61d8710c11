package com.belleria.war2victory.net.packet2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every string of the protocol classes is read in the charset they name, UTF-8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Utf8StringReplyTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession server;

	@Before
	public void setUp() throws Exception {
		server = new StandInServerSession(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	@Test
	public void aNameOutsideAsciiComesBackWhole() throws Exception {
		NameRequest reply = (NameRequest) server.reply(14032, "string 铁血军团·Nord", "int 7");

		assertEquals("铁血军团·Nord", reply.name);
		assertEquals(7, reply.count);
	}
}
