package com.ur.swing.units;

import com.ur.math.Weight;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Value converters for fields that show a model value in the user's unit system.
 */
public class UnitsValueConverterFactory {

	private UnitsValueConverterFactory() {
	}

	/**
	 * A weight shown in kilograms or pounds; a text that is no number gives null.
	 */
	public static ValueConverter<String, Weight> getWeightConverter() {
		return new ValueConverter<String, Weight>() {
			@Override
			public String fromModel(Weight model) {
				return String.valueOf(Units.getKgConverter().convertFrom(model.getIn(Weight.Unit.KG)));
			}

			@Override
			public Weight toModel(String view) {
				try {
					double value = Double.parseDouble(view.trim().replace(',', '.'));
					return Weight.from(Units.getKgConverter().convertTo(value), Weight.Unit.KG);
				} catch (NumberFormatException e) {
					return null;
				}
			}

			@Override
			public NumberFormat getFormat() {
				return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
			}

			@Override
			public String getUnit() {
				return Units.getKgConverter().getUnit();
			}
		};
	}
}
