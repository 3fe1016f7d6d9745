/*
 * A growable list of bits made of 64-bit words chained through child. Indices 0 to 63 live in
 * bits, and higher indices go to a child with 64 subtracted. Insert and remove shift every later
 * bit by one across the word boundaries.
 */
package ads.view;

import data.Element;
import util.Checks;

public final class NestedBitSet {
  public static NestedBitSet sharedInstance;

  public final int kind;
  public long bits;
  public Object child;

  public NestedBitSet(int kind) {
    this.kind = kind;
    this.bits = 0;
  }

  public NestedBitSet(Element child) {
    this.kind = 3;
    Checks.requireNonNull(child);
    this.child = child;
  }

  public void ensureChild() {
    if (child == null) {
      child = new NestedBitSet(1);
    }
  }

  public String toString() {
    switch (kind) {
      case 1: {
        if (child == null) {
          return Long.toBinaryString(bits);
        }
        return child.toString() + "xx" + Long.toBinaryString(bits);
      }
      default:
        return super.toString();
    }

  }

  public boolean getBit(int bitIndex) {
    if (bitIndex >= 64) {
      ensureChild();
      return ((NestedBitSet) child).getBit(bitIndex - 64);
    }
    return (bits & (1L << bitIndex)) != 0;
  }

  public void setBit(int bitIndex) {
    if (bitIndex >= 64) {
      ensureChild();
      ((NestedBitSet) child).setBit(bitIndex - 64);
      return;
    }
    bits |= (1L << bitIndex);
  }

  public void clearBit(int bitIndex) {
    if (bitIndex >= 64) {
      if (child != null) {
        ((NestedBitSet) child).clearBit(bitIndex - 64);
      }
      return;
    }
    bits &= ~(1L << bitIndex);
  }

  public void clearAll() {
    bits = 0;
    if (child != null) {
      ((NestedBitSet) child).clearAll();
    }
  }

  /**
   * Counts set bits below bitIndex; for example, bits 0b1011 with bitIndex 2 masks to 0b11, which
   * gives 2.
   */
  public int countBitsBefore(int bitIndex) {
    if (child == null) {
      if (bitIndex >= 64) {
        return Long.bitCount(bits);
      } else {
        return Long.bitCount(bits & ((1L << bitIndex) - 1));
      }
    }
    if (bitIndex >= 64) {
      return ((NestedBitSet) child).countBitsBefore(bitIndex - 64) + Long.bitCount(bits);
    }
    return Long.bitCount(bits & ((1L << bitIndex) - 1));
  }

  public void insertBit(int pos, boolean newBit) {
    if (pos >= 64) {
      ensureChild();
      ((NestedBitSet) child).insertBit(pos - 64, newBit);
      return;
    }
    // The old top bit is pushed out by the shift, so it becomes bit 0 of the child; a child is
    // created only when that bit is set or a child already exists.
    boolean incomingBit = (bits & (1L << 63)) != 0;
    long mask = (1L << pos) - 1;
    long low = bits & mask;
    long high = bits & ~mask;
    high <<= 1;
    bits = low | high;
    if (newBit) {
      setBit(pos);
    } else {
      clearBit(pos);
    }

    if (incomingBit || child != null) {
      ensureChild();
      ((NestedBitSet) child).insertBit(0, incomingBit);
    }
  }

  public boolean removeBit(int pos) {
    if (pos >= 64) {
      ensureChild();
      return ((NestedBitSet) child).removeBit(pos - 64);
    }
    long flag = 1L << pos;
    boolean value = (bits & flag) != 0;
    bits &= ~flag;
    long mask = flag - 1;
    long low = bits & mask;
    long high = bits & ~mask;
    // The removed bit is already cleared, so the rotation moves that zero round to bit 63, which
    // is then refilled from the child's bit 0.
    high = Long.rotateRight(high, 1);
    bits = low | high;
    if (child != null) {
      if (((NestedBitSet) child).getBit(0)) {
        setBit(63);
      }
      ((NestedBitSet) child).removeBit(0);
    }
    return value;
  }
}
