// Stand-in for ImmersionBar 3.2.2's components.SimpleImmersionOwner under its shrunk name
// (com.gyf.immersionbar.components.c_2): G() = initImmersionBar(), T() = immersionBarEnabled().
package com.gyf.immersionbar.components;

public interface c_2 {

    void G();

    boolean T();
}
