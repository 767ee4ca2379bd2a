/*
 * Lets an object hold and change whether its expandable text is expanded or contracted.
 */
package com.tortedor.app.minmodule.expandabletextviewlibrary.model;

import com.tortedor.app.minmodule.expandabletextviewlibrary.app.StatusType;

/**
 * Class: [参数：对ExpandableTextView的状态定义]
 **/
public interface ExpandableStatusFix {
    StatusType getStatus();

    void setStatus(StatusType status);
}
