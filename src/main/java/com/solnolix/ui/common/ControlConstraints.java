package com.solnolix.ui.common;

/**
 * What a control accepts as input.
 */
public interface ControlConstraints {
}
