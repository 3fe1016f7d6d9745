/*
 * Value type wrapping a non-null encoding name. Equality and hash depend only on that name, so
 * instances with equal names are interchangeable as map keys.
 */
package app.encoding;

/**
 * Describes encoding.
 */
public final class Encoding {
	/**
	 * Name of the encoding.
	 */
	public final String name;

	public Encoding(String name) {
		if (name == null) {
			throw new NullPointerException("name is null");
		}
		this.name = name;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Encoding)) {
			return false;
		}
		Encoding token = (Encoding) o;
		return name.equals(token.name);
	}

	@Override
	public final int hashCode() {
		// XOR with a fixed constant keeps equal names hashing equally.
		return name.hashCode() ^ 1000003;
	}

	@Override
	public final String toString() {
		return "Encoding{name=\"" + name + "\"}";
	}
}
