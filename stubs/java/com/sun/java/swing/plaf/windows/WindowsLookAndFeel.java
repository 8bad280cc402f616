// Stand-in for the Windows look and feel, which exists only on Windows: plain Metal. The stand-in
// server serves it to the Job Monitor in a small jar of its own.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel
{
}
