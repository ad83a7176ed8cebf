// Stand-in for the old collections library's Hashtable: the JDK's Hashtable under the old name.
package com.sun.java.util.collections;

public class Hashtable extends java.util.Hashtable
{
}
