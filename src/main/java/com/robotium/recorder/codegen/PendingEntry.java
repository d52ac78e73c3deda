/*
 * Records a nested section queued by writeLines: its generator, its registered name and the index
 * of its opening line.
 */
package com.robotium.recorder.codegen;

public class PendingEntry {

        final CodeGenerator owner;
        String token;
        int index;

        public PendingEntry(final CodeGenerator owner, String token, int index) {
                super();
                this.owner = owner;
                this.token = token;
                this.index = index;
        }
}
