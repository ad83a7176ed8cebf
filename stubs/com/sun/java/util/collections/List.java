// Stand-in for the old collections library's List: the JDK's List under the old name.
package com.sun.java.util.collections;

public interface List extends java.util.List
{
}
