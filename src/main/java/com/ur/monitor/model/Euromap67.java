package com.ur.monitor.model;

/**
 * The Euromap 67 interface of one robot state: input and output bits, 24 V supply.
 */
public class Euromap67 {

	private final byte[] input;
	private final byte[] output;
	private final float voltage24V;
	private final float current24V;

	public Euromap67(byte[] input, byte[] output, float voltage24V, float current24V) {
		this.input = input;
		this.output = output;
		this.voltage24V = voltage24V;
		this.current24V = current24V;
	}
}
