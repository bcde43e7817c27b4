// Stand-in for Crosswalk's XWalkJavascriptResult (the Crosswalk web runtime is not rebuilt): the
// answer to a page's prompt.
package org.xwalk.core;

public interface XWalkJavascriptResult {

    void confirmWithResult(String result);

    void cancel();
}
