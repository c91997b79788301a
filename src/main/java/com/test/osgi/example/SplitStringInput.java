/*
 * JAXB request wrapper for splitString, holding the single string to split. Field access binds the
 * annotated field directly, and the element is marked required and placed in the service namespace
 * taken from TestServiceImpl.
 */
package com.test.osgi.example;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the parameter passed to the TestService web service
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "inputString", })
@XmlRootElement(name = "SplitStringInput")
public class SplitStringInput {

   @XmlElement(name = "inputString", namespace = TestServiceImpl.NAMESPACE, required = true)
   private String inputString;

   public void setInputString(String s) {
      this.inputString = s;
   }

   public String getInputString() {
      return this.inputString;
   }
}
