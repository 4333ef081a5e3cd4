package sdk.pendo.io.actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * A guide command: an action for its destination (a guide by id; none for the SDK's global handler),
 * raised by an event type from a source, with its parameters. Guides give their commands as JSON.
 */
public class PendoCommand {
    public enum PendoCommandScope { PENDO_COMMAND_SCOPE_ANY }

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(PendoCommandAction.class, new PendoCommandAction.PendoCommandActionDeserializer())
            .registerTypeAdapter(PendoCommandEventType.class, new PendoCommandEventType.PendoCommandEventTypeDeserializer())
            .create();

    private String sourceId;
    private String destinationId;
    private PendoCommandAction action;
    private PendoCommandEventType eventType;
    private PendoCommandScope scope = PendoCommandScope.PENDO_COMMAND_SCOPE_ANY;
    private Map<String, Object> parameters = new HashMap<>();

    public PendoCommand(String destinationId, PendoCommandAction action, PendoCommandEventType eventType) {
        this.destinationId = destinationId;
        this.action = action;
        this.eventType = eventType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public PendoCommandAction getAction() {
        return action;
    }

    public PendoCommandEventType getEventType() {
        return eventType;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.isEmpty() || wanted.equals(actual);
    }

    /** Passes the commands for the destination and source with the action and event type (empty or ANY: any). */
    public static Predicate<PendoCommand> createFilter(String destinationId, String sourceId, PendoCommandAction action,
            PendoCommandEventType eventType, PendoCommandScope scope) {
        return command -> matches(destinationId, command.destinationId) && matches(sourceId, command.sourceId)
                && (action == null || command.action != null && action.getName().equals(command.action.getName()))
                && (eventType == null || eventType == PendoCommandEventType.PENDO_COMMAND_EVENT_TYPE_ANY
                        || command.eventType != null && eventType.getName().equals(command.eventType.getName()))
                && (scope == PendoCommandScope.PENDO_COMMAND_SCOPE_ANY || scope == command.scope);
    }

    /** Reads a guide's JSON commands, each given the parameters on top of its own. */
    public static List<PendoCommand> getPendoCommandsWithParameters(Iterable<JsonElement> actions,
            Map<String, Object> parameters, Object guideContext) {
        List<PendoCommand> commands = new ArrayList<>();
        for (JsonElement element : actions) {
            PendoCommand command = GSON.fromJson(element, PendoCommand.class);
            if (command.parameters == null) {
                command.parameters = new HashMap<>();
            }
            command.parameters.putAll(parameters);
            commands.add(command);
        }
        return commands;
    }
}
