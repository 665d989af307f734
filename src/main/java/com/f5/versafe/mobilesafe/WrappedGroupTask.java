/*
 * Delegates run2 to the wrapped group's runTask and then copies that group's progress and
 * completed fields onto itself. The copy happens once, after runTask returns, so readers of this
 * task see the wrapped group's final state.
 */
package com.f5.versafe.mobilesafe;

/**
 * A group module registered beside the plain group it wraps; it runs that group.
 */
public class WrappedGroupTask extends GroupTask {
    private final GroupTask group;

    public WrappedGroupTask(GroupTask group) {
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
