/*
 * Tries to lay out a container's children directly, without a general solver. solveLayout first
 * clears each child's per-pass state. It then groups children into ChainRun groups with
 * addToChain, which follows anchor targets recursively and merges runs that meet. Next,
 * measureChain and the recursive computeWidgetSize measure each run per axis, and
 * applyWidgetPositions places the widgets that the measuring pass queued. The methods share state
 * through each widget's chainRun, solvable, resolved, leftSpace and topSpace fields and through
 * each run's widget sets. If addToChain rejects a widget while checks are on, all runs are
 * replaced by one run of every child and solvedOptimally is set to false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ConstraintSolver {
    /**
     * The direct pass runs only when bit 0x20 of measureFlags is set. Otherwise the runs are reset
     * to a single run holding all children.
     */
    public static void solveLayout(ConstraintWidgetContainer container) {
        if ((container.measureFlags & 0x20) == 32) {
            container.solvedOptimally = true;
            container.needsHorizontalSolve = false;
            container.horizontalFixed = false;
            container.verticalFixed = false;
            List<ConstraintWidget> widgets = container.children;

            int[] behaviors = container.dimensionBehaviors;
            // Index 0 of the behaviors is the horizontal axis and index 1 the vertical one. A
            // value of 2 on an axis makes the container take its size on that axis from the
            // measured content below.
            boolean hasHorizontal = behaviors[0] == 2;
            boolean hasVertical = behaviors[1] == 2;

            // This flag is passed to addToChain as checkConstraints. When either axis is sized
            // from content, any widget that addToChain rejects aborts the whole direct pass
            // instead of merely being marked unsolvable.
            boolean useFixed = hasHorizontal || hasVertical;
            ArrayList<ChainRun> runs = container.runs;
            runs.clear();

            // This reset must finish before grouping starts, because addToChain treats a non-null
            // chainRun as meaning the widget is already grouped and merges runs on that basis.
            for (ConstraintWidget widget : widgets) {
                widget.chainRun = null;
                widget.resolvedInChain = false;
                widget.resetSolverState();
            }

            for (ConstraintWidget widget : widgets) {
                // A widget that was already pulled into a run by an earlier widget's recursion is
                // skipped here.
                if (widget.chainRun == null) {
                    ChainRun run = new ChainRun(new ArrayList(), 0);
                    runs.add(run);
                    if (!addToChain(widget, run, runs, useFixed)) {
                        runs.clear();
                        runs.add(0, new ChainRun(container.children));
                        container.solvedOptimally = false;
                        return;
                    }
                }
            }

            int maxWidth = 0;
            int maxHeight = 0;
            // Each axis takes the largest extent over all runs. For example, runs measuring 120
            // and 300 wide give a container width of 300.
            for (ChainRun run : runs) {
                maxWidth = Math.max(maxWidth, measureChain(run, 0));
                maxHeight = Math.max(maxHeight, measureChain(run, 1));
            }

            if (hasHorizontal) {
                container.setHorizontalDimensionBehavior(1);
                container.setWidth(maxWidth);
                container.needsHorizontalSolve = true;
                container.horizontalFixed = true;
                container.solvedWidth = maxWidth;
            }
            if (hasVertical) {
                container.setVerticalDimensionBehavior(1);
                container.setHeight(maxHeight);
                container.needsHorizontalSolve = true;
                container.verticalFixed = true;
                container.solvedHeight = maxHeight;
            }

            // Placement must follow the sizing above, because far-side placement in
            // applyWidgetPositions subtracts from the container's final length.
            applyWidgetPositions(0, container.getWidth(), runs);
            applyWidgetPositions(1, container.getHeight(), runs);
        } else {
            ArrayList<ChainRun> runs = container.runs;
            runs.clear();
            runs.add(0, new ChainRun(container.children));
        }
    }

    /**
     * Measures one run on one axis as the largest extent that computeWidgetSize returns for any of
     * the run's candidates on that axis. Each measurement starts at offset 0. The result is stored
     * in run.sizes and also returned. orientation must be 0 or 1; any other value leaves widgets
     * null, and size() then throws.
     */
    public static int measureChain(ChainRun run, int orientation) {
        int count;
        List<ConstraintWidget> widgets;
        if (orientation == 0) {
            widgets = run.horizontalCandidates;
        } else if (orientation != 1) {
            run.getClass();
            widgets = null;
        } else {
            widgets = run.verticalCandidates;
        }

        count = widgets.size();
        int maxSize = 0;
        for (int i = 0; i < count; ++i) {
            ConstraintWidget widget = widgets.get(i);
            int size;
            int base = orientation * 2;
            ConstraintAnchor[] anchors = widget.anchors;
            // anchorStart is false only when the axis's second anchor has a target and the first
            // has none. A widget tied only at its far end is therefore measured from that side.
            boolean anchorStart = anchors[base + 1].target == null || anchors[base].target != null;
            size = computeWidgetSize(widget, orientation, anchorStart, 0);
            maxSize = Math.max(maxSize, size);
        }
        run.sizes[orientation] = maxSize;
        return maxSize;
    }

    /**
     * Recursively computes how far a widget and everything anchored to it reaches along one axis,
     * starting from startOffset. Widgets that are not solvable contribute 0. When measuring from
     * the start side, the widget's position and size are set at once. Otherwise the widget is
     * queued in its run's set for that axis, with its distance recorded, so that
     * applyWidgetPositions can place it later.
     */
    public static int computeWidgetSize(ConstraintWidget widget, int orientation, boolean anchorStart, int startOffset) {
        if (!widget.solvable) {
            return 0;
        }

        ConstraintAnchor baseline = widget.baseline;
        // The baseline only matters on the vertical axis.
        boolean hasBaseline = baseline.target != null && orientation == 1;

        // Parts of the widget before and after its baseline offset, seen from the anchored side
        int leadingSpan;
        int trailingSpan;
        int anchorIdx;
        int oppIdx;
        // The spans and anchor indices depend on which side measurement starts from. For example,
        // with a height of 40 and offsetFromStart of 30, the leading and trailing spans are 30 and
        // 10 from the start side, and 10 and 30 from the end side.
        if (anchorStart) {
            leadingSpan = widget.offsetFromStart;
            trailingSpan = widget.getHeight() - widget.offsetFromStart;
            anchorIdx = orientation * 2;
            oppIdx = anchorIdx + 1;
        } else {
            int height = widget.getHeight();
            trailingSpan = widget.offsetFromStart;
            leadingSpan = height - trailingSpan;
            oppIdx = orientation * 2;
            anchorIdx = oppIdx + 1;
        }

        ConstraintAnchor[] anchors = widget.anchors;
        int direction = 1;
        // If only the opposite anchor is connected, measuring turns around. The direction becomes
        // -1 and the indices swap, so margins and sizes below are negated and extents grow the
        // other way.
        if (anchors[oppIdx].target != null && anchors[anchorIdx].target == null) {
            direction = -1;
            int temp = oppIdx;
            oppIdx = anchorIdx;
            anchorIdx = temp;
        }

        // With a baseline, the start moves back by leadingSpan so that the baseline itself lands
        // at startOffset.
        int adjustedOffset = hasBaseline ? startOffset - leadingSpan : startOffset;
        int startMargin = anchors[anchorIdx].getMargin() * direction;
        startMargin = getBiasOffset(orientation, widget) + startMargin;

        int position = startMargin + adjustedOffset;

        int size = (orientation == 0 ? widget.getWidth() : widget.getHeight()) * direction;
        int maxEnd = 0;

        // Widgets hanging off the anchoring side start at this widget's position, while those on
        // the opposite side start at its far edge. For example, with a position of 10 and a width
        // of 50, opposite-side dependents start at 60.
        for (ResolutionNode node : anchors[anchorIdx].resolutionNode.dependents) {
            ConstraintWidget dependentWidget = ((ResolutionDimension) node).anchor.owner;
            maxEnd = Math.max(maxEnd, computeWidgetSize(dependentWidget, orientation, anchorStart, position));
        }

        int maxEndEnd = 0;
        for (ResolutionNode node : anchors[oppIdx].resolutionNode.dependents) {
            ConstraintWidget dependentWidget = ((ResolutionDimension) node).anchor.owner;
            maxEndEnd = Math.max(maxEndEnd, computeWidgetSize(dependentWidget, orientation, anchorStart, size + position));
        }

        int endExtent;
        if (hasBaseline) {
            maxEnd -= leadingSpan;
            endExtent = maxEndEnd + trailingSpan;
        } else {
            endExtent = maxEndEnd + (orientation == 0 ? widget.getWidth() : widget.getHeight()) * direction;
        }

        // Baseline dependents are followed only on the vertical axis, and each starts at this
        // widget's baseline position.
        int baselineMax = 0;
        if (orientation == 1) {
            ResolutionNode baselineNode = baseline.resolutionNode;
            for (ResolutionNode node : baselineNode.dependents) {
                ConstraintWidget dependentWidget = ((ResolutionDimension) node).anchor.owner;
                int basePos = direction == 1 ? leadingSpan + position : trailingSpan * direction + position;
                baselineMax = Math.max(baselineMax, computeWidgetSize(dependentWidget, orientation, anchorStart, basePos));
            }
            if (baselineNode.dependents.size() > 0 && !hasBaseline) {
                baselineMax = direction == 1 ? baselineMax + leadingSpan : baselineMax - trailingSpan;
            }
        }

        // The total is the largest of the three reaches plus the start margin. For example, with
        // reaches of 0, 80 and 0 and a margin of 16, the total is 96.
        int totalSize = Math.max(maxEnd, Math.max(endExtent, baselineMax)) + startMargin;
        int endPosition = size + position;
        // When the direction is -1 the size is negative, so the end lies before the start.
        // Swapping the two keeps position as the lower coordinate.
        if (direction == -1) {
            int temp = endPosition;
            endPosition = position;
            position = temp;
        }

        if (anchorStart) {
            AppHelpers.setChainConstraints(widget, orientation, position);
            if (orientation == 0) {
                widget.x = position;
                widget.width = endPosition - position;
                if (widget.width < widget.minWidth) {
                    widget.width = widget.minWidth;
                }
            } else if (orientation == 1) {
                widget.y = position;
                widget.height = endPosition - position;
                if (widget.height < widget.minHeight) {
                    widget.height = widget.minHeight;
                }
            }
            widget.resolved = true;
        } else {
            ChainRun run = widget.chainRun;
            HashSet<ConstraintWidget> set = null;
            if (orientation == 0) {
                set = run.horizontalWidgets;
                set.add(widget);
            } else if (orientation == 1) {
                set = run.verticalWidgets;
                set.add(widget);
            } else {
                run.getClass();
            }
            if (orientation == 0) {
                widget.leftSpace = position;
            } else if (orientation == 1) {
                widget.topSpace = position;
            }
        }
        int heightBehavior = orientation == 0 ? widget.dimensionBehaviors[0] : (orientation == 1 ? widget.dimensionBehaviors[1] : 0);
        // A widget with behavior 3 and a non-zero ratio is also queued, so that
        // applyWidgetPositions derives its size from the ratio.
        if (heightBehavior == 3 && widget.dimensionRatio != 0.0f) {
            ChainRun run = widget.chainRun;
            HashSet<ConstraintWidget> set = null;
            if (orientation == 0) {
                set = run.horizontalWidgets;
                set.add(widget);
            } else if (orientation == 1) {
                set = run.verticalWidgets;
                set.add(widget);
            } else {
                run.getClass();
            }
        }

        ConstraintAnchor startAnchor = anchors[anchorIdx].target;
        if (startAnchor != null) {
            ConstraintAnchor endAnchor = anchors[oppIdx].target;
            // A widget tied to the parent at both ends is queued so that it gets positioned with
            // its bias.
            if (endAnchor != null && startAnchor.owner == widget.parent && endAnchor.owner == widget.parent) {
                ChainRun run = widget.chainRun;
                HashSet<ConstraintWidget> set = null;
                if (orientation == 0) {
                    set = run.horizontalWidgets;
                } else if (orientation == 1) {
                    set = run.verticalWidgets;
                } else {
                    run.getClass();
                    return totalSize;
                }
                set.add(widget);
            }
        }

        return totalSize;
    }

    /**
     * Derives one dimension from the other through the ratio. Width is derived when the horizontal
     * behavior is 3; otherwise height is derived when the vertical behavior is 3. The method
     * returns the new size, or -1 if neither behavior is 3. dimensionRatioSide chooses between
     * multiplying and dividing. For example, with a height of 100 and a ratio of 1.5, the width
     * becomes 150 when the side is 0, and 66 after truncation otherwise.
     */
    public static int applyDimensionRatio(ConstraintWidget widget) {
        int result = -1;
        int[] behaviors = widget.dimensionBehaviors;
        if (behaviors[0] == 3) {
            int newWidth = (int) (widget.dimensionRatioSide == 0 ? widget.getHeight() * widget.dimensionRatio : widget.getHeight() / widget.dimensionRatio);
            widget.setWidth(newWidth);
            result = newWidth;
        } else if (behaviors[1] == 3) {
            int newHeight = (int) (widget.dimensionRatioSide == 1 ? (float) widget.getWidth() * widget.dimensionRatio : (float) widget.getWidth() / widget.dimensionRatio);
            widget.setHeight(newHeight);
            result = newHeight;
        }
        return result;
    }

    /**
     * This is the second pass, and it places the widgets that computeWidgetSize queued in each
     * run's set for the axis. totalSize is the container's final length on that axis. orientation
     * must be 0 or 1, or the widget set stays null.
     */
    public static void applyWidgetPositions(int orientation, int totalSize, ArrayList<ChainRun> runs) {
        int count = runs.size();
        for (int i = 0; i < count; i++) {
            ChainRun run = runs.get(i);
            Set<ConstraintWidget> widgets = null;
            if (orientation == 0) {
                widgets = run.horizontalWidgets;
            } else if (orientation == 1) {
                widgets = run.verticalWidgets;
            } else {
                run.getClass();
            }

            for (ConstraintWidget widget : widgets) {
                if (!widget.solvable) {
                    continue;
                }
                int anchorStartIdx = orientation * 2;
                ConstraintAnchor startAnchor = widget.anchors[anchorStartIdx];
                ConstraintAnchor endAnchor = widget.anchors[anchorStartIdx + 1];
                boolean fullyConstrained = startAnchor.target != null && endAnchor.target != null;
                int position = 0;

                // For a widget constrained at both ends, only the start margin plus the bias
                // offset is computed. That value goes to setChainConstraints, and x, y and the
                // size are not changed here.
                if (fullyConstrained) {
                    int offset = getBiasOffset(orientation, widget);
                    position = startAnchor.getMargin() + offset;
                } else {
                    int heightBehavior = orientation == 0 ? widget.dimensionBehaviors[0] : (orientation == 1 ? widget.dimensionBehaviors[1] : 0);
                    boolean ratio = widget.dimensionRatio != 0.0f && heightBehavior == 3;
                    // For a ratio-sized widget, the size comes from applyDimensionRatio and the
                    // start comes from the start anchor's resolution margin. The end anchor's
                    // resolution node is then tied to the start node at that size with strength 1.
                    // The continue statement skips setChainConstraints for this widget.
                    if (ratio) {
                        int newSize = applyDimensionRatio(widget);
                        int startPos = (int) ((ResolutionDimension) startAnchor.resolutionNode).margin;
                        int endPos = startPos + newSize;
                        ((ResolutionDimension) endAnchor.resolutionNode).target = startAnchor.resolutionNode;
                        ((ResolutionDimension) endAnchor.resolutionNode).margin = newSize;
                        ((ResolutionDimension) endAnchor.resolutionNode).strength = 1;
                        if (orientation == 0) {
                            widget.x = startPos;
                            widget.width = endPos - startPos;
                            if (widget.width < widget.minWidth) {
                                widget.width = widget.minWidth;
                            }
                        } else if (orientation == 1) {
                            widget.y = startPos;
                            widget.height = endPos - startPos;
                            if (widget.height < widget.minHeight) {
                                widget.height = widget.minHeight;
                            }
                        }
                        widget.resolved = true;
                        continue;
                    } else {
                        // The far edge is the container length minus the recorded distance, and
                        // the widget sits just before it. For example, with a total of 400, a
                        // leftSpace of 16 and a width of 100, the edge is at 384, x is 284 and the
                        // width stays 100.
                        int space = orientation == 0 ? widget.leftSpace : (orientation == 1 ? widget.topSpace : 0);
                        space = totalSize - space;
                        position = space - widget.getLength(orientation);
                        if (orientation == 0) {
                            widget.x = position;
                            widget.width = space - position;
                            if (widget.width < widget.minWidth) {
                                widget.width = widget.minWidth;
                            }
                        } else if (orientation == 1) {
                            widget.y = position;
                            widget.height = space - position;
                            if (widget.height < widget.minHeight) {
                                widget.height = widget.minHeight;
                            }
                        }
                        widget.resolved = true;
                    }
                }

                AppHelpers.setChainConstraints(widget, orientation, position);
            }
        }
    }

    /**
     * Recursively pulls a widget, and every widget reachable through its anchor targets other than
     * the parent, into targetRun. It returns false only when checkConstraints is set and some
     * widget disqualifies, and the caller must then discard all runs. A null widget returns true.
     * A widget already in targetRun is left alone. A widget in another run causes that whole run
     * to merge into targetRun.
     */
    public static boolean addToChain(ConstraintWidget widget, ChainRun targetRun, ArrayList<ChainRun> allRuns, boolean checkConstraints) {
        if (widget == null) {
            return true;
        }

        widget.resolved = false;
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) widget.parent;
        ChainRun currentRun = widget.chainRun;
        ArrayList<ConstraintWidget> verticalList = targetRun.verticalCandidates;
        ArrayList<ConstraintWidget> horizontalList = targetRun.horizontalCandidates;
        List<ConstraintWidget> allWidgets = targetRun.widgets;

        // On a first visit the run is assigned before any recursion. Cycles through anchors
        // therefore stop at the point where the current run equals targetRun.
        if (currentRun == null) {
            widget.solvable = true;
            allWidgets.add(widget);
            widget.chainRun = targetRun;

            ConstraintAnchor left = widget.left;
            ConstraintAnchor top = widget.top;
            ConstraintAnchor right = widget.right;
            ConstraintAnchor bottom = widget.bottom;
            ConstraintAnchor baseline = widget.baseline;
            ConstraintAnchor center = widget.center;

            boolean hasNoConstraints = left.target == null && right.target == null && top.target == null && bottom.target == null && baseline.target == null && center.target == null;
            // A widget with no connections cannot be placed. With checks off it stays in the run,
            // marked unsolvable.
            if (hasNoConstraints) {
                targetRun.valid = false;
                container.solvedOptimally = false;
                widget.solvable = false;
                if (checkConstraints) {
                    return false;
                }
            }

            // Under checks, having both vertical ends connected always fails. Without checks, the
            // widget becomes unsolvable only when either end targets something other than the
            // parent. The horizontal pair below follows the same rule.
            boolean hasTopBottom = top.target != null && bottom.target != null;
            if (hasTopBottom) {
                int height = container.dimensionBehaviors[1];
                if (checkConstraints) {
                    targetRun.valid = false;
                    container.solvedOptimally = false;
                    widget.solvable = false;
                    return false;
                }
                if (!(top.target.owner == widget.parent && bottom.target.owner == widget.parent)) {
                    targetRun.valid = false;
                    container.solvedOptimally = false;
                    widget.solvable = false;
                }
            }

            boolean hasLeftRight = left.target != null && right.target != null;
            if (hasLeftRight) {
                int width = container.dimensionBehaviors[0];
                if (checkConstraints) {
                    targetRun.valid = false;
                    container.solvedOptimally = false;
                    widget.solvable = false;
                    return false;
                }
                if (!(left.target.owner == widget.parent && right.target.owner == widget.parent)) {
                    targetRun.valid = false;
                    container.solvedOptimally = false;
                    widget.solvable = false;
                }
            }

            int behaviorX = widget.dimensionBehaviors[0];
            boolean isHorizontal = behaviorX == 3;
            int behaviorY = widget.dimensionBehaviors[1];
            boolean isVertical = behaviorY == 3;
            // hasRatio is true when exactly one axis has behavior 3, and then the derived size is
            // applied now. Behavior 3 on both axes, or on one axis without a ratio, disqualifies
            // the widget.
            boolean hasRatio = isHorizontal ^ isVertical;

            if (hasRatio && widget.dimensionRatio != 0.0f) {
                applyDimensionRatio(widget);
            } else if (isHorizontal || isVertical) {
                targetRun.valid = false;
                container.solvedOptimally = false;
                widget.solvable = false;
                if (checkConstraints) {
                    return false;
                }
            }

            // Candidates are free on the axis or tied to the parent only
            ConstraintAnchor leftTarget = left.target;
            ConstraintAnchor rightTarget = right.target;
            boolean horizontalOk = (leftTarget == null && rightTarget == null)
                    || (leftTarget != null && leftTarget.owner == widget.parent && rightTarget == null)
                    || (rightTarget != null && rightTarget.owner == widget.parent && leftTarget == null)
                    || (leftTarget != null && leftTarget.owner == widget.parent && rightTarget != null && rightTarget.owner == widget.parent);

            // A horizontal candidate must also have an unconnected center and must not be a
            // Guideline or a HelperWidget. A vertical candidate additionally needs an unconnected
            // baseline.
            if (horizontalOk && center.target == null && !(widget instanceof Guideline) && !(widget instanceof HelperWidget)) {
                horizontalList.add(widget);
            }

            ConstraintAnchor topTarget = top.target;
            ConstraintAnchor bottomTarget = bottom.target;
            boolean verticalOk = (topTarget == null && bottomTarget == null)
                    || (topTarget != null && topTarget.owner == widget.parent && bottomTarget == null)
                    || (bottomTarget != null && bottomTarget.owner == widget.parent && topTarget == null)
                    || (topTarget != null && topTarget.owner == widget.parent && bottomTarget != null && bottomTarget.owner == widget.parent);

            if (verticalOk && center.target == null && baseline.target == null && !(widget instanceof Guideline) && !(widget instanceof HelperWidget)) {
                verticalList.add(widget);
            }

            // A helper widget is itself unsolvable, but every widget it references is pulled into
            // the same run.
            if (widget instanceof HelperWidget) {
                targetRun.valid = false;
                container.solvedOptimally = false;
                widget.solvable = false;
                if (checkConstraints) {
                    return false;
                }
                HelperWidget helper = (HelperWidget) widget;
                for (int i = 0; i < helper.widgetCount; ++i) {
                    if (!addToChain(helper.widgets[i], targetRun, allRuns, checkConstraints)) {
                        return false;
                    }
                }
            }

            ConstraintAnchor[] anchors = widget.anchors;
            // Anchors that target the parent are skipped. A center anchor that targets a sibling
            // disqualifies the widget. Any other anchor registers its resolution node as a
            // dependent of the target's node, unless the two point at each other. These dependents
            // are what computeWidgetSize walks, and the target's owner is recursed into
            // afterwards.
            for (ConstraintAnchor anchor : anchors) {
                ConstraintAnchor target = anchor.target;
                if (target == null || target.owner == widget.parent) {
                    continue;
                }
                boolean isCenter = anchor.type == ConstraintAnchor.Type.CENTER;
                if (isCenter) {
                    targetRun.valid = false;
                    container.solvedOptimally = false;
                    widget.solvable = false;
                    if (checkConstraints) {
                        return false;
                    }
                } else {
                    if (target.target != anchor) {
                        target.resolutionNode.addDependency(anchor.resolutionNode);
                    }
                }
                if (!addToChain(anchor.target.owner, targetRun, allRuns, checkConstraints)) {
                    return false;
                }
            }
        } else if (currentRun != targetRun) {
            allWidgets.addAll(currentRun.widgets);
            horizontalList.addAll(widget.chainRun.horizontalCandidates);
            verticalList.addAll(widget.chainRun.verticalCandidates);
            if (!widget.chainRun.valid) {
                targetRun.valid = false;
            }
            allRuns.remove(widget.chainRun);

            for (ConstraintWidget w : widget.chainRun.widgets) {
                w.chainRun = targetRun;
            }
        }

        return true;
    }

    /**
     * The offset is non-zero only when both anchors on the axis target the parent. It equals the
     * free space (parent length minus both margins minus the widget's length) scaled by the bias
     * and truncated. For example, with a parent of 400, margins of 8 and 8, a widget of 100 and a
     * bias of 0.5, the offset is 142.
     */
    public static int getBiasOffset(int orientation, ConstraintWidget widget) {
        int base = orientation * 2;
        ConstraintAnchor startAnchor = widget.anchors[base];
        ConstraintAnchor endAnchor = widget.anchors[base + 1];

        if (startAnchor.target != null && startAnchor.target.owner == widget.parent &&
                endAnchor.target != null && endAnchor.target.owner == widget.parent) {
            int parentSize = widget.parent.getLength(orientation);
            float bias = orientation == 0 ? widget.horizontalBias : widget.verticalBias;
            int margin = widget.getLength(orientation);
            int totalMargin = startAnchor.getMargin() + endAnchor.getMargin();
            return (int) ((float) (parentSize - totalMargin - margin) * bias);
        }
        return 0;
    }
}
