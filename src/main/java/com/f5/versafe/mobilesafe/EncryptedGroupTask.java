/*
 * Copies the wrapped group's settings and parse result through the protected GroupTask
 * constructor. On run2, it runs the wrapped group and only then copies that group's progress and
 * completed values into itself.
 */
package com.f5.versafe.mobilesafe;

/**
 * A group module loaded from an encrypted configuration; it runs the group it wraps.
 */
public class EncryptedGroupTask extends GroupTask {
    private final GroupTask group;

    public EncryptedGroupTask(GroupTask group) {
        super(group, group.moduleName);
        this.group = group;
    }

    @Override
    public void run2() {
        group.runTask();
        progress = group.progress;
        completed = group.completed;
    }
}
