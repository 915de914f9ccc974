/*
 * Supplies inline range helpers: a half-open Int range, a positive progression step, and clamping
 * for Int, Float and Double that rejects inverted bounds.
 */
package app.ranges

/**
 * Until(2, 5) is 2..4; a to of Int.MIN_VALUE yields an empty range, since to - 1 would overflow.
 */
public inline fun Until(from :Int, to :Int) :IntRange
	{return if(to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(from, to - 1)}

public inline fun Int.coerceIn(minimumValue :Int, maximumValue :Int) :Int
{
	// Equal bounds are allowed; 15.coerceIn(0, 10) gives 10 and -3 gives 0.
	if(minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
	return when
	{
		this < minimumValue -> minimumValue
		this > maximumValue -> maximumValue
		else -> this
	}
}

public inline fun IntRange.step(step :Int) :IntProgression
{
	if(!(step > 0)) {throw IllegalArgumentException("Step must be positive, was: $step.")}
	// Keeps the receiver's first and last, so (0..10).step(3) yields 0, 3, 6, 9.
	return IntProgression.fromClosedRange(rangeStart =first, rangeEnd =last, step =if(this.step > 0) step else -step)
}

public inline fun Float.coerceIn(minimumValue :Float, maximumValue :Float) :Float
{
	if(minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
	return when
	{
		this < minimumValue -> minimumValue
		this > maximumValue -> maximumValue
		else -> this
	}
}

public inline fun Double.coerceIn(minimumValue :Double, maximumValue :Double) :Double
{
	if(minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
	return when
	{
		this < minimumValue -> minimumValue
		this > maximumValue -> maximumValue
		else -> this
	}
}
