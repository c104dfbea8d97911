package com.branotec;

import java.util.EnumSet;

import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

/**
 * AI Goal for dogs to walk into their assigned dog houses.
 */
public class DogGoToHouseGoal extends Goal {
    
    private enum State {
        NONE,               // No goal active
        GOING_TO_ENTRANCE,  // Moving to entrance position
        MOVING_TO_ANCHOR,   // Walking into the house
        ARRIVED             // Inside, locked in
    }
    /**
     * ARRIVED is never left, so one goal instance serves at most one stay. NONE appears only
     * before the first start or after an interrupted run.
     */
    private State currentState = State.NONE;
    
    private final WolfEntity wolf;
    private final BlockPos housePos;
    private final TileEntityDogHouse dogHouse;
    private final double speedModifier;
    private int stuckTimer = 0;
    private Vector3d lastPos = Vector3d.field_186680_a;
    /**
     * stuckTimer must exceed this value, so 21 ticks without movement count as stuck.
     */
    private static final int STUCK_THRESHOLD = 20; // 1 second (20 ticks)
    
    public DogGoToHouseGoal(WolfEntity wolf, BlockPos housePos, TileEntityDogHouse dogHouse, double speedModifier) {
        this.wolf = wolf;
        this.housePos = housePos;
        this.dogHouse = dogHouse;
        this.speedModifier = speedModifier;
        // Set MOVE, LOOK, and JUMP flags to fully own AI control
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }
    
    @Override
    public boolean func_75250_a() {
        if (wolf == null || !wolf.func_70089_S() || dogHouse == null || dogHouse.func_145837_r()) {
            return false;
        }
        // A dog that arrived and was let out is done with this goal; the handler starts a new one
        if (currentState == State.ARRIVED) {
            return false;
        }
        // Otherwise the goal runs unless the wolf passes func_233685_eM_ and is also within 1
        // block (squared distance 1.0) of the house position.
        return !wolf.func_233685_eM_() || wolf.func_195048_a(Vector3d.func_237489_a_(housePos)) > 1.0;
    }
    
    @Override
    public void func_75249_e() {
        // The counters are reset so that stuck time from an earlier run cannot send the dog
        // straight to the anchor.
        currentState = State.GOING_TO_ENTRANCE;
        stuckTimer = 0;
        lastPos = wolf.func_213303_ch();
        
        // Disable sitting during entry
        wolf.func_233687_w_(false);
        wolf.func_233686_v_(false);
        
        // Get entrance position
        Vector3d entrance = dogHouse.getEntrancePos();
        
        // Start navigation to entrance
        wolf.func_70661_as().func_75492_a(entrance.field_72450_a, entrance.field_72448_b, entrance.field_72449_c, this.speedModifier);
    }
    
    /**
     * Before arrival, the goal runs until the wolf dies or the house is removed. After arrival it
     * runs only while the house stays occupied, so clearing occupancy releases the dog.
     */
    @Override
    public boolean func_75253_b() {
        // Keep an arrived dog locked in until it is let out
        return (currentState != State.ARRIVED || dogHouse.isOccupied()) && wolf.func_70089_S() && !dogHouse.func_145837_r();
    }
    
    @Override
    public void func_75246_d() {
        wolf.func_70637_d(false); 
        
        Vector3d currentPos = wolf.func_213303_ch();
        
        // Movement Check
        if (currentPos.func_72436_e(lastPos) < 0.001) {
            // A move of less than about 0.03 blocks (squared 0.001) counts as standing still.
            // lastPos only advances on real movement, so slow creeping adds up until it clears
            // that distance.
            stuckTimer++;
        } else {
            stuckTimer = 0;
            lastPos = currentPos;
        }
        
        if (currentState == State.GOING_TO_ENTRANCE) {
            Vector3d entrance = dogHouse.getEntrancePos();
            double distSqToEntrance = currentPos.func_72436_e(entrance);
            
            // The switch happens within about 1.41 blocks (squared 2.0) or when stuck, so a
            // blocked entrance still leads on to the anchor.
            if (stuckTimer > STUCK_THRESHOLD || distSqToEntrance < 2.0) {
                 // Transition to house
                 currentState = State.MOVING_TO_ANCHOR;
                 stuckTimer = 0; // Reset
                 lastPos = wolf.func_213303_ch();
                 
                 Vector3d anchor = dogHouse.getAnchorPos();
                 wolf.func_70661_as().func_75492_a(anchor.field_72450_a, anchor.field_72448_b, anchor.field_72449_c, this.speedModifier * 1.5);
            } else {
                // Not at entrance yet
                if (wolf.func_70661_as().func_75500_f()) {
                    // The path is re-issued only once the current one has finished, so it is not
                    // rebuilt every tick.
                    wolf.func_70661_as().func_75492_a(entrance.field_72450_a, entrance.field_72448_b, entrance.field_72449_c, this.speedModifier);
                }
            }
        }
        
        // STATE: MOVING_TO_ANCHOR
        else if (currentState == State.MOVING_TO_ANCHOR) {
            Vector3d anchor = dogHouse.getAnchorPos();
            double distSqToAnchor = currentPos.func_72436_e(anchor);
            
            if (distSqToAnchor < 0.6 * 0.6) { // ARRIVED at anchor (within 0.6 blocks)
                wolf.func_70661_as().func_75499_g();
                
                // FULL LOCK IN PLACE
                wolf.func_213317_d(Vector3d.field_186680_a); // Force stop
                wolf.func_233687_w_(true);
                wolf.func_233686_v_(true);
                wolf.func_184224_h(true);
                
                // From here on, occupancy alone keeps the goal running, through the continue
                // check.
                dogHouse.setOccupied(true);
                currentState = State.ARRIVED;
                return;
            }

            if (stuckTimer > STUCK_THRESHOLD) {
                // Retry at higher speed if stuck
                wolf.func_70661_as().func_75492_a(anchor.field_72450_a, anchor.field_72448_b, anchor.field_72449_c, this.speedModifier * 2.0);
                // Resetting the timer limits these faster retries to one every 21 ticks.
                stuckTimer = 0;
            } else if (wolf.func_70661_as().func_75500_f()) {
                 // Keep moving to anchor if path finished but not arrived
                wolf.func_70661_as().func_75492_a(anchor.field_72450_a, anchor.field_72448_b, anchor.field_72449_c, this.speedModifier * 1.5);
            }
        }
        
        // STATE: ARRIVED
        else if (currentState == State.ARRIVED) {
            // Keep them attached to the anchor
            Vector3d anchor = dogHouse.getAnchorPos();
            double drift = currentPos.func_72436_e(anchor);
            // This compares a squared distance, so drift only triggers beyond about 0.77 blocks.
            // That is wider than the 0.6-block arrival radius, so a dog that has just arrived is
            // left alone.
            if (drift > 0.6) {
                 wolf.func_70661_as().func_75492_a(anchor.field_72450_a, anchor.field_72448_b, anchor.field_72449_c, 0.5);
            }
            
            if (!wolf.func_233685_eM_()) {
                wolf.func_233687_w_(true);
            }
        }
    }
    
    @Override
    public void func_75251_c() {
        wolf.func_70661_as().func_75499_g(); 
        // Undoes the flag set on arrival, for interrupted and finished runs alike.
        wolf.func_184224_h(false); 
        if (currentState != State.ARRIVED) currentState = State.NONE; // an arrived dog stays ARRIVED, so AnimalBehaviorHandler sees the goal finished and removes it
    }
}
