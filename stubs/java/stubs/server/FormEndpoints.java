/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the server-driven
 * forms the app's dynamic form screen fetches and sends back (FormSubmitter, DynamicFormApiRepository).
 * A form (server-data.json's "forms") is served with its fields and a POST meta on its own address; a
 * sent form is checked (required fields filled, dates and times as ISO date-times) and kept, or answered
 * with the form again, its faulty fields marked invalid. The info dialogs of "infoDialog"/"warningDialog"
 * actions (server-data.json's "dialogs") are served the same way, as InfoDialogResolver reads them.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.List;

import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.obj;

final class FormEndpoints {

    private FormEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("GET", "/api/forms/v1/(\\w+)", call -> {
            JsonObject form = state.forms.get(call.group(1));
            return form == null ? Reply.error(404, "No form " + call.group(1)) : Reply.json(form(call, form, new JsonObject()));
        });
        server.route("GET", "/api/dialogs/v1/(\\w+)", call -> {
            JsonObject dialog = state.dialogs.get(call.group(1));
            return dialog == null ? Reply.error(404, "No dialog " + call.group(1)) : Reply.json(dialog);
        });
        server.route("POST", "/api/forms/v1/(\\w+)", call -> {
            JsonObject form = state.forms.get(call.group(1));
            if (form == null) {
                return Reply.error(404, "No form " + call.group(1));
            }
            JsonObject sent = call.json();
            boolean valid = true;
            for (JsonElement e : form.getAsJsonArray("value")) {
                valid &= error(e.getAsJsonObject(), sent.get(e.getAsJsonObject().get("name").getAsString())) == null;
            }
            if (!valid) {
                return Reply.json(400, form(call, form, sent));
            }
            state.formAnswers.computeIfAbsent(call.group(1), k -> new java.util.ArrayList<>()).add(sent);
            // No body: the app takes the form as sent and closes it.
            return new Reply(200, "application/json", new byte[0]);
        });
    }

    /** The form as the app reads it: its fields with the values sent (if any), each failing one marked invalid. */
    private static JsonObject form(StandInServer.Call call, JsonObject form, JsonObject sent) {
        boolean valid = true;
        List<JsonObject> values = new java.util.ArrayList<>();
        for (JsonElement e : form.getAsJsonArray("value")) {
            JsonObject field = e.getAsJsonObject().deepCopy();
            JsonElement value = sent.get(field.get("name").getAsString());
            String error = sent.size() == 0 ? null : error(field, value);
            if (value != null && !"submitButton".equals(field.get("itemType").getAsString())) {
                field.add("value", value);
            }
            field.addProperty("isValid", error == null);
            field.addProperty("validationError", error);
            valid &= error == null;
            values.add(field);
        }
        return obj("title", form.get("title").getAsString(), "isValid", valid, "value", values,
                "meta", obj("href", call.base + call.path, "method", "POST", "rel", List.of()));
    }

    /** Why a field's sent value is refused, or null when it is taken. */
    private static String error(JsonObject field, JsonElement value) {
        String type = field.get("itemType").getAsString();
        String text = value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        if (text.isEmpty()) {
            boolean required = !field.has("isRequired") || field.get("isRequired").getAsBoolean();
            return required && !"submitButton".equals(type) ? "Fill this in" : null;
        }
        if ("dateTime".equals(type)) {
            try {
                LocalDateTime.parse(text);
            } catch (DateTimeParseException e) {
                return "Not a date and time";
            }
        }
        return null;
    }
}
