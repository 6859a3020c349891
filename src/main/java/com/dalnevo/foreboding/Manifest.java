/*
 * Holds a permission name string as a constant.
 */
package com.dalnevo.foreboding;

public final class  Manifest
{
 public static final class permission 
 {
  public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
 }

 public Manifest()
 {
 }
}
