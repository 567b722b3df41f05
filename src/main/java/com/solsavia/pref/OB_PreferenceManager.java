package com.solsavia.pref;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The preferences in one file of key=value lines. get(key) gives a value, or null when the file
 * has no such key.
 */
public class OB_PreferenceManager extends Properties
{
  /** Throws when the file cannot be read. */
  public OB_PreferenceManager(String fileName) throws IOException {
    try (FileInputStream in = new FileInputStream(fileName)) {
      load(in);
    }
  }
}
