/*
 * Collects one summary row per trading account for the consolidated portfolio view, making
 * blocking HTTP calls for each account in turn. Equity accounts, SEOS derivative accounts, retail
 * fractional accounts (only when the owner's tradingEnabled flag is set) and fund accounts are
 * handled in that order. Each pass fills a PriceFlags tagged with the account number and marked by
 * a flag for its group. Accounts whose calls fail still get an all-zero row and are also listed in
 * the owner's allItems with their ConsolidateType. A thread interrupt stops the scan early.
 */
package app.portfolio3;

import app.account4.AccountEquityInfo;
import app.account4.AccountMarketPair;
import app.account4.AccountNumber;
import app.account4.DerivativesAccountInfo;
import app.api.PortfolioItem;
import app.api.PortfolioResponse;
import trading.model.PortfolioPosition;
import trading.model.PortfolioTotal;
import portfolio.model.AccountBalance;
import portfolio.model.PortfolioSummary;
import app.http.HttpMethod;
import app.format.AmountFormatter;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import com.brabetix.streaming.util.ApiRequest;
import app.api.ApiResponse;
import app.pin.LabeledValue;
import app.pin.PriceFlags;
import app.session2.Session;
import com.google.gson.Gson;
import com.brabetix.r2d2.message.AccountSummary;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.DataMap;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.StringParams;
import portfolio.consolidate.ConsolidateType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class PortfolioLoadTask implements Callable {
    public final PortfolioPortsFragment owner;

    public PortfolioLoadTask(PortfolioPortsFragment portfolioPortsFragment) {
        this.owner = portfolioPortsFragment;
    }

    @Override
    public final Object call() {
        PortfolioPortsFragment portfolioPortsFragment = this.owner;
        // accounts whose data could not be loaded
        ArrayList errorItems = portfolioPortsFragment.allItems;
        // The owner's list is reused and cleared in place, so after a run it names only this run's
        // failed accounts; it is shared with the fragment, not copied.
        errorItems.clear();
        Session session = Session.getInstance();
        ArrayList futureList = session.futureList;
        // The helper of requestClient is cast to RealtimeDispatcher and carries every blocking
        // executeSync call in this task.
        ResultHandler resultHandler = portfolioPortsFragment.requestClient;
        ArrayList equityResults = new ArrayList();
        // futureList must be non-null here; credit-balance accounts are skipped and get no row.
        for (AccountEquityInfo equityInfo : (ArrayList<AccountEquityInfo>) futureList) {
            if (!equityInfo.isCreditBalance()) {
                String str = equityInfo.accountNo;
                // isInterrupted() does not clear the flag, so after a break here each later pass
                // also stops at its first check and call() returns the rows gathered so far; the
                // account in progress gets no row.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                ClientInfoParams portfolioRequest = ApiRequestFactory.tradingSessionHelper.portfolioRequest(equityInfo);
                ApiResponse executeSync = ((RealtimeDispatcher) resultHandler.helper).executeSync(portfolioRequest);
                // Checked again after the blocking call, so a late interrupt drops this account's
                // reply instead of recording it.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                // buyFlag marks the row as equity; the later passes use sellFlag, enabled or
                // hidden instead.
                PriceFlags lineChartEntry = new PriceFlags();
                lineChartEntry.tag = str;
                lineChartEntry.buyFlag = true;
                boolean failed;
                if (executeSync.isSuccess()) {
                    // The body bytes are decoded with the platform default charset before Gson
                    // parses them.
                    PortfolioResponse portfolioResponse = (PortfolioResponse) AmountFormatter.fromJson(PortfolioResponse.class, new Gson(), new String((byte[]) executeSync.body));
                    double marketValue = 0.0d;
                    double unrealizedPl = 0.0d;
                    double realizedPl = 0.0d;
                    double amount = 0.0d;
                    for (PortfolioItem portfolioItem : portfolioResponse.getItems()) {
                        // A position counts only if its type is neither "S" nor "B", it is not
                        // cleared and its |volume| is above 1e-5. Market value and amount add
                        // absolute values, while both P/L figures keep their sign, so items with
                        // market values 100 and -40 give open = 140.
                        if (!portfolioItem.getPositionType().equals("S") && !portfolioItem.getPositionType().equals("B") && !portfolioItem.isCleared() && Math.abs(portfolioItem.getVolume()) > 1.0E-5d) {
                            marketValue += Math.abs(portfolioItem.getMarketValue());
                            unrealizedPl += portfolioItem.getUnrealizedPl();
                            realizedPl += portfolioItem.getRealizedPl();
                            amount += Math.abs(portfolioItem.getAmount());
                        }
                    }
                    // Row fields map as open = market value, high = unrealized P/L, low = realized
                    // P/L, close = amount, and avg = credit limit.
                    lineChartEntry.open = marketValue;
                    lineChartEntry.high = unrealizedPl;
                    lineChartEntry.low = realizedPl;
                    lineChartEntry.close = amount;
                    failed = false;
                } else {
                    failed = true;
                }
                if (!failed) {
                    // The account request runs only after the portfolio call succeeded; a failure
                    // in either step ends in the zeroing block below.
                    ApiResponse executeSync2 = ((RealtimeDispatcher) resultHandler.helper).executeSync(ApiRequestFactory.tradingSessionHelper.accountRequest(equityInfo));
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    if (executeSync2.isSuccess()) {
                        AccountSummary parse = AccountSummary.parse(equityInfo.frontType, new String((byte[]) executeSync2.body));
                        lineChartEntry.avg = parse.creditLimit;
                        // The row is added here only on full success; the failed path adds it
                        // itself, so each scanned account contributes one row.
                        equityResults.add(lineChartEntry);
                    } else {
                        failed = true;
                    }
                }
                if (failed) {
                    // Zeros replace any sums already computed, so a row with partial data is never
                    // returned.
                    lineChartEntry.open = 0.0d;
                    lineChartEntry.high = 0.0d;
                    lineChartEntry.low = 0.0d;
                    lineChartEntry.close = 0.0d;
                    lineChartEntry.avg = 0.0d;
                    equityResults.add(lineChartEntry);
                    errorItems.add(new LabeledValue(str, ConsolidateType.EQUITY));
                }
            }
        }
        // A new list is started from the equity rows so that the later groups can be appended
        // after them in order.
        ArrayList allFutureResults = new ArrayList(equityResults);
        ArrayList indexList = session.indexList;
        ArrayList connectResults = new ArrayList();

        // Unlike the other session lists, indexList is checked for null and for emptiness before
        // use.
        if (indexList != null && !indexList.isEmpty()) {
            AccountApiImpl accountApiImpl = new AccountApiImpl();
            for (DerivativesAccountInfo derivActInfo : (ArrayList<DerivativesAccountInfo>) indexList) {
                String str = derivActInfo.accountNo;
                // Only SEOS derivative accounts get a row; other accounts are skipped, and the
                // interrupt checks sit inside this branch.
                if (derivActInfo.isSeos()) {
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    // Derivative requests come from a fresh AccountApiImpl, not from the shared
                    // request factory used for equity.
                    ApiRequest getPortfolioRequest = accountApiImpl.portfolioRequest(derivActInfo);
                    ApiResponse getPortfolioResponse = ((RealtimeDispatcher) resultHandler.helper).executeSync(getPortfolioRequest);
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    PriceFlags lineChartEntry2 = new PriceFlags();
                    lineChartEntry2.tag = str;
                    lineChartEntry2.sellFlag = true;
                    boolean failed;
                    if (getPortfolioResponse.isSuccess()) {
                        trading.model.PortfolioResponse deriPortRsp = (trading.model.PortfolioResponse) AmountFormatter.fromJson(trading.model.PortfolioResponse.class, new Gson(), new String((byte[]) getPortfolioResponse.body));
                        PortfolioTotal portfolioTotal = deriPortRsp.getTotalPortfolio();
                        List<PortfolioPosition> positionList = deriPortRsp.getPortfolioList();
                        boolean hasPosition = false;
                        Iterator<PortfolioPosition> it = positionList.iterator();
                        while (it.hasNext()) {
                            PortfolioPosition positionActStatus = it.next();
                            // && binds tighter than ||, so a position counts when it has a long
                            // side with available quantity above zero, or a short side with actual
                            // quantity above zero; the first such position sets dirty.
                            if (positionActStatus.getHasLongPosition() && positionActStatus.getAvailableLongPosition() > 0 || positionActStatus.getHasShortPosition() && positionActStatus.getActualShortPosition() > 0) {
                                hasPosition = true;
                                break;
                            }
                        }
                        lineChartEntry2.dirty = hasPosition;
                        // Unlike equity, these totals come straight from the server's portfolio
                        // total; bid and ask hold the by-cost unrealized and realized P/L.
                        lineChartEntry2.open = portfolioTotal.getMarketValue();
                        lineChartEntry2.high = portfolioTotal.getUnrealizePL();
                        lineChartEntry2.bid = portfolioTotal.getUnrealizePLByCost();
                        lineChartEntry2.low = portfolioTotal.getRealizePL();
                        lineChartEntry2.ask = portfolioTotal.getRealizePLByCost();
                        lineChartEntry2.close = portfolioTotal.getAmount();
                        List<PortfolioPosition> positionList2 = deriPortRsp.getPortfolioList();
                        double sum = 0.0;
                        // vwap holds the net options value: long values are added and short values
                        // subtracted, so long 500 and short 200 give 300.
                        for (PortfolioPosition portItem : positionList2) {
                            if (portItem.getHasLongPosition()) {
                                sum += portItem.getLongOptionsValue();
                            }
                            if (portItem.getHasShortPosition()) {
                                sum -= portItem.getShortOptionsValue();
                            }
                        }
                        lineChartEntry2.vwap = sum;
                        failed = false;
                    } else {
                        failed = true;
                    }
                    if (!failed) {
                        ApiRequest accountInfoReq = accountApiImpl.accountInfoRequest(derivActInfo);
                        ApiResponse accountInfoRsp = ((RealtimeDispatcher) resultHandler.helper).executeSync(accountInfoReq);
                        if (Thread.currentThread().isInterrupted()) {
                            break;
                        }
                        if (accountInfoRsp.isSuccess()) {
                            // Here avg holds the account's cash balance, not a credit limit.
                            lineChartEntry2.avg = ((trading.model.AccountSummary) AmountFormatter.fromJson(trading.model.AccountSummary.class, new Gson(), new String((byte[]) accountInfoRsp.body))).getCashBalance();
                            connectResults.add(lineChartEntry2);
                        } else {
                            failed = true;
                        }
                    }
                    if (failed) {
                        // Every derived field is reset, dirty and vwap included, so a failed
                        // account shows no positions.
                        lineChartEntry2.open = 0.0d;
                        lineChartEntry2.high = 0.0d;
                        lineChartEntry2.bid = 0.0d;
                        lineChartEntry2.low = 0.0d;
                        lineChartEntry2.ask = 0.0d;
                        lineChartEntry2.close = 0.0d;
                        lineChartEntry2.dirty = false;
                        lineChartEntry2.vwap = 0.0d;
                        lineChartEntry2.avg = 0.0d;
                        connectResults.add(lineChartEntry2);
                        errorItems.add(new LabeledValue(str, ConsolidateType.DERIVATIVE));
                    }
                }
            }
        }
        allFutureResults.addAll(connectResults);
        // Retail fractional accounts are queried only when the owner's tradingEnabled flag is set;
        // otherwise they get no rows and no error entries.
        if (portfolioPortsFragment.tradingEnabled) {
            ArrayList warrantList = session.warrantList;
            ArrayList retailResults = new ArrayList();
            for (AccountNumber warrantAct : (ArrayList<AccountNumber>) warrantList) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                // With no login state this throws instead of breaking, so the whole call() ends
                // with IllegalStateException and returns no list, not even the rows already built.
                if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                    throw new IllegalStateException("Pls login!");
                }
                // The {brokerId} and {accountNo} placeholders in the path are filled from this
                // map, and the host is the session account.
                AbstractMap params = new DataMap();
                params.put("{brokerId}", SessionUtils.getUserName());
                String str = warrantAct.value;
                params.put("{accountNo}", warrantAct.value);
                ApiRequest retailPortRequest = new ClientInfoParams();
                String sessionAccount = SessionUtils.getSessionAccount();
                retailPortRequest.url = "https://" + sessionAccount + SessionUtils.replacePlaceholders("/api/frac/v1/{brokerId}/accounts/{accountNo}/portfolio", params);
                retailPortRequest.method = HttpMethod.GET;
                StringBuilder stringBuilder = new StringBuilder("portfolio.frac.");
                retailPortRequest.tag = com.google.firebase.UniqueTag.of(stringBuilder);
                ApiResponse getRetailPortfolio = ((RealtimeDispatcher) resultHandler.helper).executeSync(retailPortRequest);
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                PriceFlags lineChartEntry3 = new PriceFlags();
                lineChartEntry3.tag = str;
                // enabled marks rows from the retail pass.
                lineChartEntry3.enabled = true;
                boolean failed;
                if (getRetailPortfolio.isSuccess()) {
                    PortfolioSummary portSummaryRsp = (PortfolioSummary) AmountFormatter.fromJson(PortfolioSummary.class, new Gson(), new String((byte[]) getRetailPortfolio.body));
                    // open = total market value, high = unrealized P/L, low is always 0, close =
                    // total cost; avg later takes the actual balance from the balance call.
                    lineChartEntry3.open = portSummaryRsp.getSumTotalMarketValue();
                    lineChartEntry3.high = portSummaryRsp.getSumUnrealizedProfitAndLoss();
                    lineChartEntry3.low = 0.0d;
                    lineChartEntry3.close = portSummaryRsp.getSumTotalCost();
                    failed = false;
                } else {
                    failed = true;
                }
                if (!failed) {
                    // The login check is repeated before the balance request and throws the same
                    // way.
                    if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                        throw new IllegalStateException("Pls login!");
                    }
                    AbstractMap retailPortParams = new StringParams();
                    retailPortParams.put("{brokerId}", SessionUtils.getUserName());
                    retailPortParams.put("{accountNo}", str);
                    ApiRequest retailPortRequest2 = new ClientInfoParams();
                    String sessionAccount2 = SessionUtils.getSessionAccount();
                    // Same URL scheme as the portfolio call, ending in /balance.
                    retailPortRequest2.url = "https://" + sessionAccount2 + SessionUtils.replacePlaceholders("/api/frac/v1/{brokerId}/accounts/{accountNo}/balance", retailPortParams);
                    retailPortRequest2.method = HttpMethod.GET;
                    StringBuilder stringBuilder2 = new StringBuilder("balance.frac.");
                    retailPortRequest2.tag = com.google.firebase.UniqueTag.of(stringBuilder2);

                    ApiResponse getRetailPortBalance = ((RealtimeDispatcher) resultHandler.helper).executeSync(retailPortRequest2);
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    if (getRetailPortBalance.isSuccess()) {
                        lineChartEntry3.avg = ((AccountBalance) AmountFormatter.fromJson(AccountBalance.class, new Gson(), new String((byte[]) getRetailPortBalance.body))).getActualBalance();
                        retailResults.add(lineChartEntry3);
                    } else {
                        failed = true;
                    }
                }
                // A failed retail account still yields a zero row, plus a DRX entry in the owner's
                // error list.
                if (failed) {
                    lineChartEntry3.open = 0.0d;
                    lineChartEntry3.high = 0.0d;
                    lineChartEntry3.low = 0.0d;
                    lineChartEntry3.close = 0.0d;
                    lineChartEntry3.avg = 0.0d;
                    retailResults.add(lineChartEntry3);
                    errorItems.add(new LabeledValue(str, ConsolidateType.DRX));
                }
            }
            allFutureResults.addAll(retailResults);
        }
        ArrayList accActPairs = session.optionList;
        ArrayList coMarketResults = new ArrayList();
        // optionList is iterated without a null check; each pair needs only one request, built by
        // sessionUrls.convert.
        for (AccountMarketPair accActPair : (ArrayList<AccountMarketPair>) accActPairs) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            ApiRequest coAccountsRequest = ApiRequestFactory.sessionUrls.convert(accActPair);
            ApiResponse coAccountsResponse = ((RealtimeDispatcher) resultHandler.helper).executeSync(coAccountsRequest);
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            PriceFlags lineChartEntry5 = new PriceFlags();
            lineChartEntry5.tag = accActPair.accountNo;
            // hidden marks rows from this pass.
            lineChartEntry5.hidden = true;
            if (coAccountsResponse.isSuccess()) {
                app.portfolio2.AccountSummary coAccountsInfo = (app.portfolio2.AccountSummary) AmountFormatter.fromJson(app.portfolio2.AccountSummary.class, new Gson(), new String((byte[]) coAccountsResponse.body));
                // low and avg are always 0 in this pass; open, high and close come from total
                // market value, unrealized P/L and total cost.
                lineChartEntry5.open = coAccountsInfo.getTotalMarketValue();
                lineChartEntry5.high = coAccountsInfo.getTotalUnrealized();
                lineChartEntry5.low = 0.0d;
                lineChartEntry5.close = coAccountsInfo.getTotalCost();
                lineChartEntry5.avg = 0.0d;
                coMarketResults.add(lineChartEntry5);
                // continue skips the failure steps below, which fill a zero row and record the
                // account as FUND.
                continue;
            }
            lineChartEntry5.open = 0.0d;
            lineChartEntry5.high = 0.0d;
            lineChartEntry5.low = 0.0d;
            lineChartEntry5.close = 0.0d;
            lineChartEntry5.avg = 0.0d;
            coMarketResults.add(lineChartEntry5);
            errorItems.add(new LabeledValue(accActPair.accountNo, ConsolidateType.FUND));
        }
        // The returned list is ordered equity, derivative, retail, then fund rows, with each group
        // in the order of its session list.
        allFutureResults.addAll(coMarketResults);
        return allFutureResults;
    }
}
