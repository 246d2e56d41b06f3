// Stand-in for Weex's mark on methods a page may call.
package com.taobao.weex.annotation;

public @interface JSMethod {
    boolean uiThread() default true;
}
