// Stand-in for the old collections library's ArrayList: the JDK's ArrayList under the old name.
package com.sun.java.util.collections;

public class ArrayList extends java.util.ArrayList implements List
{
  public ArrayList()
  {
    super();
  }

  public ArrayList(java.util.Collection c)
  {
    super(c);
  }
}
