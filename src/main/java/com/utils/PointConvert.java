package com.utils;

public class PointConvert {

	/**
	 * Maps value linearly from [min1, max1] to [min2, max2].
	 */
	public static double ConvertFromRange1ToRange2Output(double min1, double max1, double min2,
			double max2, double value) {
		return min2 + (value - min1) * (max2 - min2) / (max1 - min1);
	}
}
