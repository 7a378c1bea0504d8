// Stand-in for Intel INDE media pack's Command (library not to be had): the pipeline commands the app names.
package com.intel.inde.mp.domain;

public enum Command {
    HasData, NeedData
}
