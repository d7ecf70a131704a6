/*
 * Implements Command without adding any fields or methods.
 */
package com.brabetix.streaming.mymenu.condiseos.model;

import com.brabetix.r2d2.Command;

public class GotoCondiOrderStatusAction implements Command {
}
