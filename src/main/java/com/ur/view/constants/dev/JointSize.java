package com.ur.view.constants.dev;

/**
 * Size class of a joint, from the smallest (wrists of the small arm) to the largest.
 */
public enum JointSize {
	SIZE0,
	SIZE1,
	SIZE2,
	SIZE3,
	SIZE4
}
