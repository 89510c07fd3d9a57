/*
 * Builds and renders one pane of an ad session through a composer that records groups and
 * remembered values. Content opens a restart group and skips its work when the controller is
 * unchanged and the caller's flags allow. Otherwise it reuses or rebuilds callbacks keyed on the
 * pane context and splits the controller's bindings into a title chain and a subtitle chain. It
 * stacks action, entry, toggle, transition and title elements onto a root chain for
 * ContentHost.render, and renders a second time only when an Invoker is found. The closing restart
 * scope can call Content again with the same arguments.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncImageContent {
    public static final AsyncImageContent INSTANCE = new AsyncImageContent();

    public final void Content(AdSessionController adSessionController, ContentScope contentScope, int i) {
        AdDefaults defaultAds = (AdDefaults) adSessionController.defaultAd;
        ContentCache cache = (ContentCache) adSessionController.cache;
        ContentWriter composer = (ContentWriter) contentScope;
        composer.startRestartGroup(1384887329);
        // Value 4 marks a changed controller and value 2 an unchanged one, merged with the
        // caller's flags. Example: an unchanged controller with i = 0 gives need = 2, so (need &
        // 3) == 2 and the body may be skipped; a changed controller gives need = 4, (4 & 3) = 0,
        // and the body runs.
        int need = (composer.changed(adSessionController) ? 4 : 2) | i;
        if (composer.shouldExecute(need & 1, (need & 3) != 2)) {
            PaneContext context = (PaneContext) adSessionController.context;
            boolean contextChanged = composer.changedInstance(context);
            // Each rememberedValue call reads the next remembered slot, so the remember blocks
            // below must keep their order. A slot is rebuilt when the context instance changed or
            // when it still holds the EMPTY marker.
            Object rememberedMapper = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (contextChanged || rememberedMapper == empty) {
                rememberedMapper = new PaneCallback(context, (byte) 0);
                composer.updateRememberedValue(rememberedMapper);
            }
            Mapper mapper = (Mapper) rememberedMapper;
            // True only when the context's current mode equals FIXED. It feeds the action element
            // and decides below whether the position chain is wrapped.
            boolean isFixed = Intrinsics.areEqual((PaneMode) context.mode.getValue(), PaneModes.FIXED);
            boolean contextChanged2 = composer.changedInstance(context);
            Object rememberedAction = composer.rememberedValue();
            if (contextChanged2 || rememberedAction == empty) {
                rememberedAction = new PaneAction(context, (byte) 20);
                composer.updateRememberedValue(rememberedAction);
            }
            Action action = (Action) rememberedAction;
            PaneRole paneRole = context.paneRole;
            ContextHolder contextHolder = context.holder;
            Object groupStateValue = contextHolder.state().current.getValue();
            GroupState groupStateHash = (GroupState) groupStateValue;
            RoleState roleState = groupStateHash.forRole(paneRole);
            ElementChain bindingsIn = (ElementChain) adSessionController.bindings;
            // Both refs start as the empty chain, so if the visitor assigns nothing the title and
            // subtitle chains stay empty rather than null.
            ObjectRef objectRef = new ObjectRef();
            ElementChain positionFlow = EmptyChain.INSTANCE;
            objectRef.element = positionFlow;
            ObjectRef objectRef2 = new ObjectRef();
            objectRef2.element = positionFlow;
            bindingsIn.visit(new SplitVisitor(objectRef, objectRef2, (byte) 0));
            Object first = objectRef.element;
            Object second = objectRef2.element;
            ElementChain titleFlow = (ElementChain) first;
            ElementChain subTitleFlow = (ElementChain) second;
            StateHolder stateHolder = contextHolder.state();
            boolean contextChanged3 = composer.changedInstance(context);
            Object rememberedMapper2 = composer.rememberedValue();
            if (contextChanged3 || rememberedMapper2 == empty) {
                rememberedMapper2 = new PaneCallback(context, (byte) 1);
                composer.updateRememberedValue(rememberedMapper2);
            }
            Mapper mapper2 = (Mapper) rememberedMapper2;
            ElementChain root = BaseChains.ROOT;
            AdSelection selectedAd = (AdSelection) adSessionController.selectedAd;
            ElementChain withAction = root.then(new ActionElement(action, selectedAd, mapper, context, isFixed));
            Object obj = contextHolder.entries().get(paneRole);
            // Throws NullPointerException before the cast when the holder has no entry for this
            // role.
            obj.getClass();
            ScaffoldEntry st = (ScaffoldEntry) obj;
            ElementChain withEntry = withAction.then(new EntryElement(st));
            // Read once so that the toggle element and the enter/exit choice below see the same
            // value.
            boolean booleanValue = ((Boolean) context.active.getValue()).booleanValue();
            DefaultSpec defaultSpec = DisplayDefaults.DEFAULT;
            ElementChain withBase = withEntry.then(BaseElements.INSTANCE);
            ToggleState toggleState = new ToggleState(booleanValue);
            ElementChain mode = withBase.then(new NestedElement(new ToggleElement(toggleState)));
            ChainElement transition;
            // An active pane gets an enter element built from its role, and an inactive one gets
            // an exit element with a fallback spec.
            if (booleanValue) {
                RoleTransition roleTransition = new RoleTransition(paneRole, (byte) 2);
                transition = new EnterElement(roleTransition);
                positionFlow.then(transition);
            } else {
                FallbackSpec fallbackSpec = new FallbackSpec((byte) 18);
                AtomicInteger nextId = Counters.NEXT_ID;
                transition = new ExitElement(fallbackSpec);
            }
            ElementChain withTransition = mode.then(transition);
            // When the mode is not FIXED, ChainModifiers wraps the empty position chain before it
            // is appended.
            ElementChain fixedChain = !isFixed ? ChainModifiers.wrap(positionFlow) : positionFlow;
            ElementChain combined = withTransition.then(fixedChain);
            ElementChain visibility = combined.then(titleFlow);
            // The subtitle chain and role state reach the content only through the PaneContent
            // lambda, while the title chain is the last element of the chain passed here.
            ContentHost.render(stateHolder, mapper2, visibility, cache, defaultAds, Lambdas.composable(1961513632, new PaneContent(adSessionController, context, subTitleFlow, roleState), composer), composer, 196608, 0);
            Invoker invoker = (Invoker) InvokerLookup.current(null, composer).value;
            // The two branches use different replace-group keys, so the composer can tell which
            // branch produced the stored groups when the invoker appears or disappears.
            if (invoker == null) {
                composer.startReplaceGroup(-54401809);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-54401808);
                StateHolder holderState = contextHolder.state();
                boolean contextChanged4 = composer.changedInstance(context);
                Object rememberedMapper3 = composer.rememberedValue();
                if (contextChanged4 || rememberedMapper3 == empty) {
                    rememberedMapper3 = new PaneCallback(context, (byte) 2);
                    composer.updateRememberedValue(rememberedMapper3);
                }
                Mapper mapper3 = (Mapper) rememberedMapper3;
                ContentHost.render(holderState, mapper3, null, cache, defaultAds, Lambdas.composable(1382806544, new InvokerContent(invoker, (byte) 2), composer), composer, 196608, 2);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing can request a restart, so there is nothing to register.
        EventDispatcher2 updateScope = composer.endRestartGroup();
        if (updateScope == null) {
            return;
        }
        // The stored lambda calls Content again with the same controller and flags when this scope
        // is invalidated.
        updateScope.filter = new RestartLambda(this, adSessionController, i, (byte) 1);
    }
}
