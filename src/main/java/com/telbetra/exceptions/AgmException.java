/*
 * Checked exception that carries a message plus an integer sub_type code for callers to branch on.
 */
package com.telbetra.exceptions;

public class AgmException extends Exception {
    private static final long serialVersionUID = 1L;
    public int sub_type;

    public AgmException(String description, int sub_type) {
        super(description);
        this.sub_type = sub_type;
    }
}
