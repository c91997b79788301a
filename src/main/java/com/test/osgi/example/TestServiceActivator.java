package com.test.osgi.example;

import org.apache.log4j.Logger;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator that logs debug messages when the Start and Stop methods are invoked.
 * 
 */
public class TestServiceActivator implements BundleActivator {

   private static final Logger logger = Logger.getLogger(TestServiceActivator.class);

   /**
    * Called by the OSGi framework when the bundle starts. It only logs and registers nothing. An
    * exception here stops the bundle from starting.
    */
   @Override
   public void start(BundleContext context) throws Exception {
      logger.debug("start() method of TestServiceActivator.");
   }

   @Override
   public void stop(BundleContext context) throws Exception {
      logger.debug("stop() method of TestServiceActivator.");
   }

}
