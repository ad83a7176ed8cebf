/*
 * Pairs a test name with a result string that toString joins as "name - result".
 */
package oracle.jrad.dtmds.jrad.tests;

public class JRADTestResult {
    private String mTestName;
    private String mResult;
    
    public JRADTestResult(String testName, String result) {
        mTestName = testName;
        mResult = result;
    }
    
    public String toString() {
        return mTestName + " - " + mResult;
    }
}
