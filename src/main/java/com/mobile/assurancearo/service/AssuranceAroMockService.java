package com.mobile.assurancearo.service;

/**
 * Service of the insurer's mock server. AssuranceAroMockViewModel only holds it; it makes no call.
 */
public class AssuranceAroMockService {
}
