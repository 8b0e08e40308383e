// Stand-in for RubberStamp (com.vinaygaba.rubberstamp), not served by this registry: where on
// the base image the stamp goes.
package com.vinaygaba.rubberstamp;

public enum RubberStampPosition {
    BOTTOM_RIGHT
}
