package com.ur.swing.units;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Converts between a field's text and the value of the model behind it. fromModel gives plain
 * text that Double.parseDouble reads; getFormat formats it for display.
 */
public interface ValueConverter<V, M> {

	/**
	 * Text to text; the field's value is its text.
	 */
	ValueConverter<String, Object> DUMMY_CONVERTER = new ValueConverter<String, Object>() {
		@Override
		public String fromModel(Object model) {
			return model == null ? "" : String.valueOf(model);
		}

		@Override
		public Object toModel(String view) {
			return view;
		}

		@Override
		public NumberFormat getFormat() {
			return new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		}

		@Override
		public String getUnit() {
			return "";
		}
	};

	/**
	 * Whole numbers; a text that is no whole number gives null.
	 */
	ValueConverter<String, Object> INTEGER_CONVERTER = new ValueConverter<String, Object>() {
		@Override
		public String fromModel(Object model) {
			return model == null ? "" : String.valueOf(((Number) model).intValue());
		}

		@Override
		public Object toModel(String view) {
			try {
				return Integer.valueOf(view.trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}

		@Override
		public NumberFormat getFormat() {
			return new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		}

		@Override
		public String getUnit() {
			return "";
		}
	};

	V fromModel(M model);

	M toModel(V view);

	NumberFormat getFormat();

	/**
	 * The unit the text is in; empty for a plain number.
	 */
	String getUnit();
}
