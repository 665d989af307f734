/*
 * Maps the retrieve-savings-goals response to a list of SavingsGoal objects, one per goal and in
 * response order. Each goal carries its own token from the response. The amount is converted to
 * BigDecimal, dates are parsed by DateUtil's ISO date parser, and status and type are resolved by
 * the SavingsGoal enum lookups. Only the core goal fields are filled, through the shorter
 * SavingsGoal constructor.
 */
package au.com.norrafen.accountssdk.network.mappers.savingsgoals.v1;

import au.com.norrafen.accountssdk.domain.SavingsGoal;
import au.com.norrafen.accountssdk.network.responses.savingsgoals.v1.RetrieveSavingsGoalsApiOutput;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper to retrieve saving goal list from API.
 */
public class SavingsGoalListMapper
        implements DomainMapper<RetrieveSavingsGoalsApiOutput, List<SavingsGoal>> {

    @Override
    public List<SavingsGoal> map(RetrieveSavingsGoalsApiOutput output) {
        final List<SavingsGoal> savingsGoalList = new ArrayList<>();
        // If the response, goalsResponse or goals is null, the result is an empty list, never
        // null.
        if (output != null
                && output.goalsResponse != null
                && output.goalsResponse.goals != null) {
            for (final RetrieveSavingsGoalsApiOutput.Goal goal : output.goalsResponse.goals) {
                final SavingsGoal savingsGoal = new SavingsGoal(
                        goal.goalToken,
                        goal.goalName,
                        DataConversionUtil.convertStringToBigDecimal(goal.targetAmount),
                        DateUtil.parseApiDateISOString(goal.targetDate),
                        goal.accountIdDisplay,
                        DateUtil.parseApiDateISOString(goal.createdDate),
                        SavingsGoal.GoalStatus.getGoalStatus(goal.status),
                        SavingsGoal.GoalType.getGoalType(goal.goalType)
                );
                savingsGoalList.add(savingsGoal);
            }
        }
        return savingsGoalList;
    }

    @Override
    public Class<RetrieveSavingsGoalsApiOutput> getApiResponseType() {
        return RetrieveSavingsGoalsApiOutput.class;
    }
}
