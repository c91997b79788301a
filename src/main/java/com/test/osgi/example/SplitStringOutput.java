/*
 * JAXB response wrapper for splitString. It marshals its list as a CharacterList element that
 * encloses one Character element per entry, and those elements sit in a separate namespace.
 */
package com.test.osgi.example;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the response/result from the TestService web service
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "characterList", })
@XmlRootElement(name = "SplitStringOutput")
public class SplitStringOutput {

   @XmlElementWrapper(name = "CharacterList")
   @XmlElement(name = "Character", namespace = "http://example.osgi.test.com/types/character")
   protected List<String> characterList;

   // Creates the list on first access and returns the live instance, so callers fill it by adding
   // to the result, since there is no setter.
   public List<String> getCharacterList() {
      if (characterList == null)
         characterList = new LinkedList<String>();

      return this.characterList;
   }
}
