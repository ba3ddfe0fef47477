package com.ur.util.event;

/**
 * What a listener registration returns; dispose() ends it. NULL stands for no registration.
 */
public interface Subscription {

	Subscription NULL = new Subscription() {
		@Override
		public void dispose() {
		}
	};

	void dispose();
}
