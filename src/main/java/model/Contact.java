/*
 * A plain mutable holder with public fields and no checks; either field stays null until set.
 */
package model;

/**
 * One entry of a provider's list: the state name and its number without the +91 prefix.
 */
public class Contact {
    public String name;
    public String number;
}
