/*
 * Parses the creative_params object of an ad response into immutable values: a landing-page URL,
 * viewability settings, mediation settings, tracker URLs and bidder parameters. The outer fromJSON
 * finds creative_params and hands that object to the nested fromJSON methods. Each nested method
 * looks up its own key inside it, so every nested parser receives the parent object rather than
 * its own sub-object. An absent optional section becomes an empty Optional. A missing required key
 * throws ResponseParserException.keyNotFound, and org.json errors are rethrown as
 * ResponseParserException.invalidJSON. The toString methods render the parsed values as
 * brace-wrapped name: value lines.
 */
package com.socdm.d.adgeneration.adresponse;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.obnotia.sscore.type.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreativeParams {
    @NonNull
    public final Optional<String> lpUrl;

    @NonNull
    public final Optional<Viewability> viewability;

    @NonNull
    public final Optional<Mediation> mediation;

    /**
     * Kept private so that callers go through getTrackers, which hands out a copy rather than this
     * list.
     */
    @NonNull
    private final Optional<List<String>> trackers;

    @NonNull
    public final Optional<BidderParams> bidderParams;

    public CreativeParams(
        @NonNull final Optional<String> lpUrl,
        @NonNull final Optional<Viewability> viewability,
        @NonNull final Optional<Mediation> mediation,
        @NonNull final Optional<List<String>> trackers,
        @NonNull final Optional<BidderParams> bidderParams
    ) {
        this.lpUrl = lpUrl;
        this.viewability = viewability;
        this.mediation = mediation;
        this.trackers = trackers;
        this.bidderParams = bidderParams;
    }

    @NonNull
    public static CreativeParams fromJSON(@NonNull final JSONObject json) throws ResponseParserException {
        try {
            final JSONObject creativeParamsJSON;
            if (json.has("creative_params")) {
                creativeParamsJSON = json.getJSONObject("creative_params");
            } else {
                throw ResponseParserException.keyNotFound("creative_params");
            }

            // lp_url is read with optString and a null fallback instead of a has check, so a
            // missing key reaches Optional.of as null.
            final Optional<String> lpUrl = Optional.of(creativeParamsJSON.optString("lp_url", null));

            final Optional<Viewability> viewability;
            if (creativeParamsJSON.has("viewability")) {
                // Viewability.fromJSON receives creativeParamsJSON and reads its own viewability
                // key; the has check here means its keyNotFound branch is not reached from this
                // call.
                viewability = Optional.of(Viewability.fromJSON(creativeParamsJSON));
            } else {
                viewability = Optional.empty();
            }

            final Optional<Mediation> mediation;
            if (creativeParamsJSON.has("mediation")) {
                mediation = Optional.of(Mediation.fromJSON(creativeParamsJSON));
            } else {
                mediation = Optional.empty();
            }

            final Optional<List<String>> trackers;
            if (creativeParamsJSON.has("trackers")) {
                // Each element is read with getString. An element that getString rejects raises
                // JSONException, which fails the whole parse as invalidJSON.
                final JSONArray trackersJSON = creativeParamsJSON.getJSONArray("trackers");
                final List<String> trackersArray = new ArrayList<>();

                for (int i = 0, length = trackersJSON.length(); i < length; i++) {
                    trackersArray.add(trackersJSON.getString(i));
                }

                trackers = Optional.of(trackersArray);
            } else {
                trackers = Optional.empty();
            }

            final Optional<BidderParams> bidderParams;
            if (creativeParamsJSON.has("bidder_params")) {
                // A bidder_params section without successful_bidder fails the whole parse instead
                // of yielding an empty Optional.
                bidderParams = Optional.of(BidderParams.fromJSON(creativeParamsJSON));
            } else {
                bidderParams = Optional.empty();
            }

            return new CreativeParams(lpUrl, viewability, mediation, trackers, bidderParams);
        } catch (final JSONException exception) {
            throw ResponseParserException.invalidJSON(exception);
        }
    }

    /** Returns a copy of the trackers, or empty when none were given. */
    @NonNull
    public Optional<List<String>> getTrackers() {
        // unwrap throws NotPresentException for an empty Optional; the catch turns that into a
        // fresh empty Optional instead of letting it escape.
        try {
            return Optional.of(new ArrayList<>(trackers.unwrap()));
        } catch (final Optional.NotPresentException exception) {
            return Optional.empty();
        }
    }

    @Override
    @NonNull
    public String toString() {
        // Fields are rendered through maybe() in declaration order, one per line. Only the last
        // line lacks a trailing comma.
        final StringBuilder builder = new StringBuilder("{\n");

        builder.append("  lpUrl: ")
            .append(lpUrl.maybe())
            .append(",\n");

        builder.append("  viewability: ");
        builder.append(viewability.maybe());
        builder.append(",\n");

        builder.append("  mediation: ");
        builder.append(mediation.maybe());
        builder.append(",\n");

        builder.append("  trackers: ");
        builder.append(trackers.maybe());
        builder.append(",\n");

        builder.append("  bidderParams: ")
            .append(bidderParams.maybe())
            .append("\n");

        builder.append("}");

        return builder.toString();
    }

    public static final class Viewability {
        /**
         * These defaults apply when the response omits a value: charge on load, a ratio of 0.5 and
         * a duration of 1 second.
         */
        private static final boolean DEFAULT_CHARGE_WHEN_LOADING = true;
        private static final double DEFAULT_RATIO = 0.5;
        private static final double DEFAULT_DURATION_IN_SECONDS = 1;

        /**
         * With every input empty, this instance holds chargeWhenLoading true, ratio 0.5, duration
         * 1.0 and no measurement interval.
         */
        @NonNull
        public static final Viewability DEFAULT = new Viewability(
            Optional.empty(),
            Optional.empty(),
            Optional.empty(),
            Optional.empty()
        );

        @Deprecated
        public final boolean chargeWhenLoading;

        @Deprecated
        public final double ratio;

        @Deprecated
        public final double duration;

        /**
         * Kept as an Optional with no default, unlike the three deprecated fields.
         */
        @NonNull
        public final Optional<Double> measurementInterval;

        public Viewability(
            @NonNull final Optional<Boolean> chargeWhenLoading,
            @NonNull final Optional<Double> ratio,
            @NonNull final Optional<Double> duration,
            @NonNull final Optional<Double> measurementInterval
        ) {
            this.duration = duration.orElse(DEFAULT_DURATION_IN_SECONDS);
            this.ratio = ratio.orElse(DEFAULT_RATIO);
            this.measurementInterval = measurementInterval;

            // A non-positive duration or ratio forces chargeWhenLoading to true, overriding the
            // response: ratio 0, duration 2 and charge_when_loading false yield true. The response
            // value, or the default true, applies only when both are positive.
            if (this.duration <= 0 || this.ratio <= 0) {
                this.chargeWhenLoading = true;
            } else {
                this.chargeWhenLoading = chargeWhenLoading.orElse(DEFAULT_CHARGE_WHEN_LOADING);
            }
        }

        @NonNull
        public static Viewability fromJSON(@NonNull final JSONObject json) throws ResponseParserException {
            try {
                final JSONObject jsonObject;
                if (json.has("viewability")) {
                    jsonObject = json.getJSONObject("viewability");
                } else {
                    throw ResponseParserException.keyNotFound("viewability");
                }

                final Optional<Boolean> chargeWhenLoading;
                if (jsonObject.has("charge_when_loading")) {
                    chargeWhenLoading = Optional.of(jsonObject.getBoolean("charge_when_loading"));
                } else {
                    chargeWhenLoading = Optional.empty();
                }

                final Optional<Double> ratio;
                if (jsonObject.has("ratio")) {
                    ratio = Optional.of(jsonObject.getDouble("ratio"));
                } else {
                    ratio = Optional.empty();
                }

                final Optional<Double> duration;
                if (jsonObject.has("duration")) {
                    duration = Optional.of(jsonObject.getDouble("duration"));
                } else {
                    duration = Optional.empty();
                }

                final Optional<Double> measurementInterval;
                if (jsonObject.has("measurement_interval")) {
                    measurementInterval = Optional.of(jsonObject.getDouble("measurement_interval"));
                } else {
                    measurementInterval = Optional.empty();
                }

                return new Viewability(chargeWhenLoading, ratio, duration, measurementInterval);
            } catch (final JSONException exception) {
                throw ResponseParserException.invalidJSON(exception);
            }
        }

        public long getDurationInMilliseconds() {
            // Converts seconds to milliseconds, truncated toward zero by the cast: 1.5 gives 1500,
            // and 0.0004 gives 0.
            return (long)(1000 * duration);
        }

        public boolean isValidInLegacy() {
            // Returns false whenever either value is zero or negative, which is exactly the case
            // in which the constructor forced chargeWhenLoading to true.
            return ratio > 0.0 && duration > 0.0;
        }

        @Override
        @NonNull
        public String toString() {
            final StringBuilder builder = new StringBuilder("{\n");

            builder.append("  chargeWhenLoading: ")
                .append(chargeWhenLoading)
                .append(",\n");

            builder.append("  ratio: ")
                .append(ratio)
                .append(",\n");

            builder.append("  duration: ")
                .append(duration)
                .append(",\n");

            builder.append("  measurementInterval: ")
                .append(measurementInterval.maybe())
                .append("\n");

            builder.append("}");

            return builder.toString();
        }
    }

    public static final class Mediation {
        @NonNull
        public final Optional<Integer> type;

        @NonNull
        public final Optional<String> className;

        @NonNull
        public final Optional<String> adId;

        /**
         * Holds the raw values of the param object; nested objects and arrays stay as org.json
         * types.
         */
        @NonNull
        public final Optional<Map<String, Object>> param;

        @NonNull
        public final Optional<Integer> movie;

        public Mediation(
            @NonNull final Optional<Integer> type,
            @NonNull final Optional<String> className,
            @NonNull final Optional<String> adId,
            @NonNull final Optional<Map<String, Object>> param,
            @NonNull final Optional<Integer> movie
        ) {
            this.type = type;
            this.className = className;
            this.adId = adId;
            this.param = param;
            this.movie = movie;
        }

        @NonNull
        public static Mediation fromJSON(@NonNull final JSONObject json) throws ResponseParserException {
            try {
                final JSONObject jsonObject;
                if (json.has("mediation")) {
                    jsonObject = json.getJSONObject("mediation");
                } else {
                    throw ResponseParserException.keyNotFound("mediation");
                }

                final Optional<Integer> type;
                if (jsonObject.has("type")) {
                    type = Optional.of(jsonObject.getInt("type"));
                } else {
                    type = Optional.empty();
                }

                // class and adid use optString with a null fallback rather than a has check,
                // unlike type and movie, which are read with getInt only when present.
                final Optional<String> className = Optional.of(jsonObject.optString("class", null));

                final Optional<String> adId = Optional.of(jsonObject.optString("adid", null));

                final Optional<Integer> movie;
                if (jsonObject.has("movie")) {
                    movie = Optional.of(jsonObject.getInt("movie"));
                } else {
                    movie = Optional.empty();
                }

                final Optional<Map<String, Object>> param;
                if (jsonObject.has("param")) {
                    final JSONObject paramJSON = jsonObject.getJSONObject("param");
                    final Map<String, Object> paramMap = new HashMap<>();

                    // Copies every key of param into a HashMap, so the response's key order is not
                    // kept. Values come from get without conversion.
                    final Iterator<String> paramKeys = paramJSON.keys();
                    while (paramKeys.hasNext()) {
                        final String key = paramKeys.next();
                        paramMap.put(key, paramJSON.get(key));
                    }

                    param = Optional.of(paramMap);
                } else {
                    param = Optional.empty();
                }

                return new Mediation(type, className, adId, param, movie);
            } catch (final JSONException exception) {
                throw ResponseParserException.invalidJSON(exception);
            }
        }

        @Override
        @NonNull
        public String toString() {
            final StringBuilder builder = new StringBuilder("{\n");

            builder.append("  type: ");
            builder.append(type.maybe());
            builder.append(",\n");

            builder.append("  className: ")
                .append(className.maybe())
                .append(",\n");

            builder.append("  adId: ")
                .append(adId.maybe())
                .append(",\n");

            builder.append("  param: ");
            builder.append(param.maybe());
            builder.append(",\n");

            builder.append("  movie: ")
                .append(movie.maybe())
                .append("\n");

            builder.append("}");

            return builder.toString();
        }
    }

    public static final class BidderParams {
        @NonNull
        public final String successfulBidder;

        public BidderParams(@NonNull final String successfulBidder) {
            this.successfulBidder = successfulBidder;
        }

        @NonNull
        public static BidderParams fromJSON(@NonNull final JSONObject json) throws ResponseParserException {
            try {
                final JSONObject jsonObject;
                if (json.has("bidder_params")) {
                    jsonObject = json.getJSONObject("bidder_params");
                } else {
                    throw ResponseParserException.keyNotFound("bidder_params");
                }

                final String successfulBidder;
                if (jsonObject.has("successful_bidder")) {
                    successfulBidder = jsonObject.getString("successful_bidder");
                } else {
                    throw ResponseParserException.keyNotFound("bidder_params.successful_bidder");
                }

                return new BidderParams(successfulBidder);
            } catch (final JSONException exception) {
                throw ResponseParserException.invalidJSON(exception);
            }
        }

        @Override
        @NonNull
        public String toString() {
            // Rendered on a single line, unlike the multi-line format of the other toString
            // methods.
            final StringBuilder builder = new StringBuilder("{ ");

            builder.append("successfulBidder: ")
                .append(successfulBidder)
                .append(" }");

            return builder.toString();
        }
    }
}
