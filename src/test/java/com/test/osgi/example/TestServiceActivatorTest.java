/*
 * Runs the activator's start and stop with a null context and checks that each writes one DEBUG
 * line to its class logger, in that order.
 */
package com.test.osgi.example;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * Checks that the activator logs its start and stop lines at DEBUG.
 *
 */
public class TestServiceActivatorTest {

   @Test
   public void startAndStopLogTheirLines() throws Exception {
      StringWriter log = new StringWriter();
      // The layout prints only the level and message, so the captured text can be compared
      // exactly.
      Logger.getLogger(TestServiceActivator.class).addAppender(new WriterAppender(new PatternLayout("%p %m%n"), log));
      TestServiceActivator activator = new TestServiceActivator();
      activator.start(null);
      activator.stop(null);
      assertEquals("DEBUG start() method of TestServiceActivator.\nDEBUG stop() method of TestServiceActivator.\n", log.toString());
   }
}
