/*
 * Implements the TestService endpoint by splitting the request string into an ordered list of
 * one-character strings. The annotation ties it to the TestServicePort contract and to the
 * NAMESPACE constant that the request wrapper shares.
 */
package com.test.osgi.example;

import java.util.LinkedList;
import java.util.List;

import javax.jws.WebService;

import org.apache.log4j.Logger;

/**
 * Implementation class of the 'TestService' web service.
 *
 */
@WebService(
      targetNamespace = TestServiceImpl.NAMESPACE, portName = "TestServicePort", serviceName = "TestService", endpointInterface = "com.test.osgi.example.TestServicePort")
public class TestServiceImpl implements TestServicePort {

   private static Logger logger = Logger.getLogger(TestServiceImpl.class);
   protected static final String NAMESPACE = "http://service.example.osgi.test.com/TestService";

   @Override
   public List<String> splitString(String inputString) {
      logger.debug("Received a webservice request to split: " + inputString);
      // Split the incoming string character by character.
      List<String> characterList = new LinkedList<String>();
      // Splits by UTF-16 code unit and needs a non-null input. For example, "abc" gives [a, b, c],
      // an empty string gives an empty list, and a character outside the Basic Multilingual Plane
      // gives two entries.
      for ( int i = 0; i < inputString.length(); i++ ) {
         // Both branches take exactly one character, because at the last index substring(i) equals
         // substring(i, i + 1).
         if ( i + 1 == inputString.length() )
            characterList.add(inputString.substring(i));
         else
            characterList.add(inputString.substring(i, i + 1));
      }

      return characterList;
   }

}
